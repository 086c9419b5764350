/*
 * Scroll view that reports measure and scroll changes to optional listeners and can work with a
 * nested sticky target view. When a provider is set, each measure pass sizes the target to the
 * scroll view's own height. Once the view has scrolled far enough that the target's top reaches
 * the visible top, touch interception is decided per gesture, so the target can take over vertical
 * drags.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class FixedScrollView2 extends ScrollView {

    private float lastTouchY;
    private ScrollListener scrollListener;
    private MeasureListener measureListener;
    private ScrollTargetProvider stickyProvider;
    private boolean intercepting = false;

    public FixedScrollView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMeasureListener(MeasureListener listener) {
    	measureListener = listener;
    }
    
    public void setScrollListener(ScrollListener listener) {
    	scrollListener = listener;
    }

    public void setStickyProvider(ScrollTargetProvider provider) {
        stickyProvider = provider;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Gets the raw specs on every measure pass, before any sizing is done.
        if (measureListener != null) {
        	measureListener.onScrollSizeChanged(this, widthMeasureSpec, heightMeasureSpec);
        }
        if (stickyProvider != null) {
            View target = stickyProvider.getTargetView();
            if (target != null) {
                int heightMode = MeasureSpec.getMode(heightMeasureSpec);
                // An UNSPECIFIED height carries no usable size, so in that case the target keeps
                // its own height.
                if (heightMode != MeasureSpec.UNSPECIFIED) {
                    int height = MeasureSpec.getSize(heightMeasureSpec);
                    ViewGroup.LayoutParams params = target.getLayoutParams();
                    if (params == null) {
                        params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                    } else {
                        // This makes the target exactly one viewport tall: a 1920 px spec gives a
                        // 1920 px target, so it fills the view once scrolled to.
                        params.height = height;
                    }
                    target.setLayoutParams(params);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    	super.onScrollChanged(l, t, oldl, oldt);
    	if (scrollListener != null) {
    		scrollListener.onScrollChanged(l, t, oldl, oldt);
    	}
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (stickyProvider == null) {return super.onInterceptTouchEvent(ev);}

        final View target = stickyProvider.getTargetView();
        if (target == null || target.getVisibility() != VISIBLE) {return super.onInterceptTouchEvent(ev);}
        
        // While the target's top is still below the visible top edge, the scroll view scrolls
        // normally.
        if (target.getTop() > getScrollY() + getPaddingTop()) {
            return super.onInterceptTouchEvent(ev);
        }
        
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // Each gesture starts fresh, and the down Y becomes the reference for deciding the
            // direction.
            intercepting = false;
            lastTouchY = ev.getY();
            return super.onInterceptTouchEvent(ev);
        default:
            if (!intercepting) {
                switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    float y = ev.getY();
                    // A finger moving upward, or a target whose content is not at its top, hands
                    // the gesture to the target. The break reaches return false, and every later
                    // event of the gesture also returns false without asking super.
                    if (y < lastTouchY || !stickyProvider.isAtTop()) {
                        intercepting = true;
                        break;
                    }
                // Reached for other actions and, by falling through, for a downward move while the
                // target is at its top, which lets the scroll view scroll back.
                default:
                    return super.onInterceptTouchEvent(ev);
                }
            }
        }
        return false;
    }
}
