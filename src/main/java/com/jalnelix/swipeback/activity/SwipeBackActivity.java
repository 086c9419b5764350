/*
 * Activity base class that turns on swipe-back. Every touch goes first to a SwipeWindowHelper
 * built in onCreate, and normal dispatch runs only when the helper does not claim the event. It
 * always reports swipe-back as enabled and releases the helper in onDestroy.
 */
package com.jalnelix.swipeback.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;

import com.jalnelix.swipeback.ISwipeBack;
import com.jalnelix.swipeback.util.SwipeWindowHelper;

/**
 * 支持滑动返回的Activity基类
 */
public class SwipeBackActivity extends AppCompatActivity implements ISwipeBack {

    private SwipeWindowHelper swipeWindowHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeWindowHelper = new SwipeWindowHelper(this, this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return swipeWindowHelper.handleTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }


    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void superDispatchTouchEvent(MotionEvent ev) {
        // Plain dispatch that skips the helper, so events the helper sends here reach the views
        // without being intercepted again.
        super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        swipeWindowHelper.release();
    }
}
