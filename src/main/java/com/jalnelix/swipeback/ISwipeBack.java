package com.jalnelix.swipeback;

import android.view.MotionEvent;

/** An activity that can be closed by swiping from its left edge (SwipeWindowHelper). */
public interface ISwipeBack {
    boolean isSwipeBackEnabled();

    void superDispatchTouchEvent(MotionEvent ev);
}
