package com.jalnelix.swipeback.activity;

import android.app.Application;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwipeBackActivityTest {

    private static void swipe(SwipeBackActivity activity, float toFraction) {
        swipe(activity, 5, toFraction);
    }

    private static void swipe(SwipeBackActivity activity, float fromX, float toFraction) {
        int width = activity.getWindow().getDecorView().getWidth();
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        float x = fromX;
        for (int i = 1; i <= 10; i++) {
            x = fromX + (width * toFraction - fromX) * i / 10f;
            activity.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 1000, MotionEvent.ACTION_MOVE, x, 100, 0));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 12000, MotionEvent.ACTION_UP, x, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A slow swipe from the left edge past half the width closes the screen. */
    @Test
    public void swipePastHalfFinishes() {
        ActivityController<SwipeBackActivity> controller = Robolectric.buildActivity(SwipeBackActivity.class).setup();
        SwipeBackActivity activity = controller.get();
        swipe(activity, 0.8f);
        assertTrue(activity.isFinishing());
    }

    /** A slow swipe that stops short of half the width slides back. */
    @Test
    public void shortSwipeSlidesBack() {
        SwipeBackActivity activity = Robolectric.buildActivity(SwipeBackActivity.class).setup().get();
        swipe(activity, 0.3f);
        assertFalse(activity.isFinishing());
    }

    /** A tap near the left edge arms nothing: a later swipe from mid-screen leaves the screen open. */
    @Test
    public void edgeTapDoesNotArmLaterSwipe() {
        SwipeBackActivity activity = Robolectric.buildActivity(SwipeBackActivity.class).setup().get();
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 100, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 5, 100, 0));
        swipe(activity, activity.getWindow().getDecorView().getWidth() * 0.3f, 0.95f);
        assertFalse(activity.isFinishing());
    }
}
