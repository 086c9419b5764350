package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.elvevik.fenvolin.jump.AbsJumpEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A push tap with "jumpInfo" dispatches its jump and closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushMsgHandleActivityTest {

    @Test
    public void pushTapOpensItsTarget() {
        AbsJumpEntity.JumpEntityInfo info = new AbsJumpEntity.JumpEntityInfo();
        info.originUrl = "https://127.0.0.1/shop?id=7";
        PushMsgHandleActivity activity = Robolectric.buildActivity(PushMsgHandleActivity.class,
                new Intent().putExtra("jumpInfo", info)).create().get();

        Uri opened = Uri.parse(shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        assertEquals("/shop", opened.getPath());
        assertEquals("7", opened.getQueryParameter("id"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutJumpInfoItOnlyCloses() {
        PushMsgHandleActivity activity = Robolectric.buildActivity(PushMsgHandleActivity.class, new Intent())
                .create().get();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
