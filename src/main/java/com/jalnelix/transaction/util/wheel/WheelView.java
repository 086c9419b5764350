/*
 * Wheel for the region picker, built on the base wheel class. It renames the current-item and
 * visible-count calls. It hands change events on with this subclass as the wheel. It reports
 * scroll start and finish itself, from the touch events, to its own listener list.
 */
package com.jalnelix.transaction.util.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The region picker's wheel: the kankan wheel (stand-in in stubs/) under the names the picker
 * calls, with scroll start/finish reported from the touch.
 */
public class WheelView extends kankan.wheel.widget.WheelView {
    /**
     * Scroll listeners are kept here rather than in the base class, because start and finish are
     * taken from onTouchEvent.
     */
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context) {
        super(context);
    }

    public int getCurrentItem() {
        return e();
    }

    public void setVisibleItems(int count) {
        a(count);
    }

    /**
     * The given listener is wrapped in the base listener type, so it receives this WheelView
     * rather than the base class.
     */
    public void addChangingListener(final OnWheelChangedListener listener) {
        addChangingListener(new kankan.wheel.widget.OnWheelChangedListener() {
            @Override
            public void onChanged(kankan.wheel.widget.WheelView wheel, int oldValue, int newValue) {
                listener.onChanged(WheelView.this, oldValue, newValue);
            }
        });
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Start is reported before the base class handles the press.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
        boolean handled = super.onTouchEvent(event);
        // Finish is reported after the base class has handled the release or cancel, at the
        // release itself, from the touch alone.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
        // The touch is passed on, and handled comes from the base class's own result.
        return handled;
    }
}
