/*
 * A ViewPager that, while a finger is down, asks its scrolling ancestors not to intercept touches.
 * Those ancestors are the ViewPagers, ScrollViews, HorizontalScrollViews and ListViews found on
 * the first layout. It releases them when the gesture proves vertical, when a horizontal swipe
 * pushes past the first or last page, on up or cancel, or when the adapter has at most one page.
 * It can also replace the page index in restored state with pendingPosition.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.ScrollView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 阻止父容器拦截touch事件的ViewPager
 */
public class InterrupViewPager extends ViewPager {

    private int pendingPosition = -1;
    private List<ViewGroup> parentsToDisallow;
    private float touchSlop = 0f;
    private float lastX, lastY;
    private boolean dragIntercepted;

    public InterrupViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // -1 means no override. The private position field of SavedState is read and written by
        // reflection; any failure is printed and the state is restored unchanged.
        if (pendingPosition != -1
                && state instanceof SavedState) {
            SavedState ss = (SavedState) state;
            Field position;
            try {
                position = SavedState.class.getDeclaredField("position");
                position.setAccessible(true);
                if (position.getInt(ss) != pendingPosition) {
                    position.set(ss, pendingPosition);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // The parent chain is walked once, after the first layout, when the view is attached to
        // its parents; until then dispatchTouchEvent leaves the parents alone.
        if (parentsToDisallow == null) {
            // Sort out ancestors that we'll need to manage
            parentsToDisallow = new ArrayList<>();
            ViewParent current = getParent();
            while (current != null) {
                if (current instanceof ViewPager
                        || current instanceof ScrollView
                        || current instanceof HorizontalScrollView
                        || current instanceof ListView) {
                    // Every matched type is a ViewGroup, so the cast holds.
                    parentsToDisallow.add((ViewGroup) current);
                }
                current = current.getParent();
            }
        }
    }

    private void requestDisallowParents(final boolean disallow) {
        if (parentsToDisallow != null) {
            for (ViewGroup viewGroup : parentsToDisallow) {
                viewGroup.requestDisallowInterceptTouchEvent(disallow);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The pager handles the event first and its result is returned unchanged; the disallow
        // requests below act on the events that follow.
        final boolean superFlag = super.dispatchTouchEvent(ev);
        if (parentsToDisallow == null || parentsToDisallow.size() == 0)
            return superFlag;

        PagerAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() <= 1) {
            requestDisallowParents(false);
            return superFlag;
        }

        final int action = ev.getAction();

        // Lets through only DOWN and events that come before a direction has been chosen for the
        // gesture.
        if (!(action == MotionEvent.ACTION_DOWN || !dragIntercepted)) {
            return superFlag;
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // Distances are measured from the DOWN point, since lastX and lastY are set only
                // there.
                final float dx = ev.getX() - lastX;
                final float dy = ev.getY() - lastY;
                if (Math.abs(dy) > Math.abs(dx) && Math.abs(dy) >= touchSlop) {
                    dragIntercepted = true;
                    requestDisallowParents(false);
                } else if (Math.abs(dx) >= touchSlop) {
                    //左右滑动时处理左右边界
                    dragIntercepted = true;
                    // Example: slop 16, dx = 20, dy = 5 on page 0 is a rightward swipe with no
                    // page before it, so the ancestors may take it; on middle pages they stay
                    // blocked.
                    if (getCurrentItem() == 0 && dx > 0) {
                        requestDisallowParents(false);
                    } else if (getCurrentItem() == getAdapter().getCount() - 1 && dx < 0) {
                        requestDisallowParents(false);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                requestDisallowParents(false);
                break;
            case MotionEvent.ACTION_DOWN:
                //当手指按下的时候
                requestDisallowParents(true);
                lastX = ev.getX();
                lastY = ev.getY();
                dragIntercepted = false;
                break;
        }
        return superFlag;
    }
}
