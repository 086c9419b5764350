package com.elvevik.fenvolin.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.elvevik.fenvolin.business.push.model.PushData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A push with route data "p" opens that page — web addresses in the web page,
 * other routes under the app's ishopping2 scheme.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushRouteHandleActivityTest {

    @Test
    public void webRouteOpensWebPageAndFinishes() {
        PushData data = new PushData();
        data.setP("https://127.0.0.1/event/9");
        PushRouteHandleActivity activity = Robolectric.buildActivity(PushRouteHandleActivity.class,
                new Intent().putExtra("pushData", data)).create().get();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://127.0.0.1/event/9", started.getStringExtra("url"));
        assertTrue(activity.isFinishing());
    }

    /** Under the older start a tap with a tracking value still opens its page (its stats are the older start's). */
    @Test
    @Config(application = com.elvevik.fenvolin.application.MaiApplication.class)
    public void trackedPushOpensPageUnderOlderStart() {
        PushData data = new PushData();
        data.setP("https://pages.example/event/77");
        data.setWt("wt-9");
        PushRouteHandleActivity activity = Robolectric.buildActivity(PushRouteHandleActivity.class,
                new Intent().putExtra("pushData", data)).create().get();
        assertEquals("https://pages.example/event/77", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pushWithoutRouteOpensNothing() {
        PushRouteHandleActivity activity = Robolectric.buildActivity(PushRouteHandleActivity.class,
                new Intent().putExtra("pushData", new PushData())).create().get();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
