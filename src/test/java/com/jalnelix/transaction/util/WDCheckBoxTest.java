package com.jalnelix.transaction.util;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The check box as a layout makes it: a tap on it, or up to 200 px above or below it, checks it. */
@RunWith(RobolectricTestRunner.class)
public class WDCheckBoxTest {
    private Activity activity;
    private FrameLayout parent;

    /** A box 100 x 50 px, 100 px down in its laid-out parent. */
    private WDCheckBox layOutBox() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new FrameLayout(activity);
        WDCheckBox box = new WDCheckBox(activity, null);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(100, 50);
        params.topMargin = 100;
        parent.addView(box, params);
        activity.setContentView(parent);
        shadowOf(Looper.getMainLooper()).idle();
        return box;
    }

    private void tap(int x, int y) {
        long now = SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tapOnTheBoxChecksIt() {
        WDCheckBox box = layOutBox();
        tap(50, 125);
        assertTrue(box.isChecked());
    }

    @Test
    public void tapBelowTheBoxChecksIt() {
        WDCheckBox box = layOutBox();
        // on the parent, 100 px below the box
        tap(50, 250);
        assertTrue(box.isChecked());
    }
}
