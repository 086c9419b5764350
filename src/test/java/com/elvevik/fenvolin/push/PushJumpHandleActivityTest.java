package com.elvevik.fenvolin.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.elvevik.fenvolin.jump.AbsJumpEntity;
import com.elvevik.fenvolin.util.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A push tap carrying "jumpInfo" opens its target with the push start area and keeps push_fr. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushJumpHandleActivityTest {

    @Test
    public void pushTapOpensTargetAndFinishes() {
        AbsJumpEntity.JumpEntityInfo info = new AbsJumpEntity.JumpEntityInfo();
        info.originUrl = "https://127.0.0.1/theme?id=5";
        info.pushFrom = "xg";
        info.reqID = "r1";
        info.jumpType = 3;
        PushJumpHandleActivity activity = Robolectric.buildActivity(PushJumpHandleActivity.class,
                new Intent().putExtra("jumpInfo", info)).create().get();

        Uri opened = Uri.parse(shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        assertEquals("/theme", opened.getPath());
        assertEquals("5", opened.getQueryParameter("id"));
        assertEquals("PUSH", opened.getQueryParameter("startArea"));
        assertEquals("r1", opened.getQueryParameter("reqID"));
        assertEquals("xg", PrefUtil.getString(activity, "push_fr"));
        assertEquals(3, PushJumpHandleActivity.lastJumpType);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pushWithoutTargetOpensNothing() {
        PushJumpHandleActivity activity = Robolectric.buildActivity(PushJumpHandleActivity.class,
                new Intent().putExtra("jumpInfo", new AbsJumpEntity.JumpEntityInfo())).create().get();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
