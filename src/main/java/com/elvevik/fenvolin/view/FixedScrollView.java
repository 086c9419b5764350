/*
 * A ScrollView that reports scroll and measure events to listeners and runs an end-of-scroll task
 * once scrolling has been idle for a delay. It can also pin a sticky child. While measuring, it
 * sizes that child to the viewport height minus the header's top offset. Once the child has
 * scrolled up to its pinned place, the view stops intercepting a gesture that moves upward or that
 * the header refuses, so those touches reach the child. Listeners and the header are set through
 * setters, and every use of them is null-checked.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.elvevik.fenvolin.stats.DelayConfig;

/**
 * 可以监听触摸事件的scrollview
 */
public class FixedScrollView extends ScrollView {

    /**
     * 滚动过程中的回调
     */
    private ScrollListener3 scrollListener;
    /**
     * scrollview 测量时的回调
     */
    private MeasureListener measureListener;
    //悬浮header
    private StickyHeader stickyHeader;
    /**
     * 滚动的延迟时间
     */
    private int scrollDelay;
    /**
     * Built in the constructor from the context; only its reportDelay is read, to set scrollDelay.
     */
    private DelayConfig config;

    public FixedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (config == null) {
            config = new DelayConfig(context);
        }

        // A reportDelay of 0 falls back to 2000 ms, since postDelayed takes milliseconds.
        scrollDelay = config.reportDelay == 0 ? 2000 : config.reportDelay;
    }


    public void setScrollListener(ScrollListener3 scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setMeasureListener(MeasureListener listener) {
        this.measureListener = listener;
    }

    public void setStickyHeader(StickyHeader header) {
        this.stickyHeader = header;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (measureListener != null) {
            measureListener.onScrollSizeChanged(this, widthMeasureSpec, heightMeasureSpec);
        }
        if (stickyHeader != null) {
            View target = stickyHeader.getStickyView();
            // An UNSPECIFIED height spec carries no usable size, so the sticky view is left alone
            // then. Example: an exact height of 1920 with a top offset of 120 gives the sticky
            // view a height of 1800.
            if (target != null && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                int viewHeight = MeasureSpec.getSize(heightMeasureSpec) - stickyHeader.getTopOffset();
                ViewGroup.LayoutParams lp = target.getLayoutParams();
                if (lp == null) {
                    lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight);
                } else {
                    lp.height = viewHeight;
                }
                target.setLayoutParams(lp);
            }
        }
        // Runs after the layout params change so the children are measured with the new sticky
        // height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
        // Removing and then reposting restarts the timer on every scroll change, so scrollEndTask
        // runs only once scrolling has stopped for scrollDelay.
        if (handler != null && scrollEndTask != null) {
            handler.removeCallbacks(scrollEndTask);
            handler.postDelayed(scrollEndTask, scrollDelay);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops a pending end-of-scroll task so it does not run after the view leaves the window.
        if (handler != null && scrollEndTask != null) {
            handler.removeCallbacks(scrollEndTask);
        }
        super.onDetachedFromWindow();
    }


    private Runnable scrollEndTask = new ScrollEndTask(this);

    private Handler handler = new Handler();

    private float downY;

    /**
     * 是否被截取
     */
    private boolean intercepting = false;

    /**
     * 是否截获事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //如果是上滑且当前显示了目标view
        boolean returnValue = false;
        if (stickyHeader != null) {
            View tempView = stickyHeader.getStickyView();
            // Applies only while the sticky view is visible and its top is at or above the scroll
            // position plus top padding plus the header's offset, that is, once it has reached its
            // pinned place.
            if (tempView != null && tempView.getVisibility() == VISIBLE
                    && tempView.getTop() <= getScrollY() + 0 + getPaddingTop() + stickyHeader.getTopOffset()) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // DOWN resets the latch and records the start point, then still goes to
                        // super so the ScrollView can track the gesture.
                        intercepting = false;
                        downY = ev.getY();
                        break;
                    default:
                        // Once latched, every later event of the gesture returns false without
                        // asking super.
                        if (intercepting) {
                            return returnValue;
                        }
                        //手指上滑或header不允许拦截时不拦截
                        if (ev.getAction() == MotionEvent.ACTION_MOVE && (ev.getY() < downY || !stickyHeader.canIntercept())) {
                            // An upward move (y above the down point) or a header that refuses
                            // interception latches intercepting, leaving the rest of the gesture
                            // to the children.
                            intercepting = true;
                            return returnValue;
                        }
                        break;
                }
            }
        }
        returnValue = super.onInterceptTouchEvent(ev);
        return returnValue;
    }


    private TouchCallback touchCallback;

    /**
     * 触摸回调
     */
    public void fireTouchCallback() {
        if (touchCallback != null) {
            touchCallback.onTouchRelease();
        }
    }

    public void setTouchCallback(TouchCallback callback) {
        this.touchCallback = callback;
    }
}
