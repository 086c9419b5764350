package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.elvevik.fenvolin.application.MaiApplication;
import com.fenvolin.lib.im.ui.ChatFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The chat screen opened from a product or shop hosts the IM chat for the given peer and shows a title. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class IMChartActivityTest {

    @Test
    public void hostsTheChatWithItsTitle() {
        Intent intent = new Intent().putExtra("key_title", "Tea House")
                .putExtra("key_to_userid", 42L).putExtra("key_chat_type", 1);
        IMChartActivity activity = Robolectric.buildActivity(IMChartActivity.class, intent).setup().get();

        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // the peer's name is not known: the title given stays, not the peer's IM id
        assertEquals("Tea House", ((TextView) activity.findViewById(2131558491)).getText().toString());
        ChatFragment chat = null;
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChatFragment) {
                chat = (ChatFragment) f;
            }
        }
        assertTrue(chat != null);
        assertEquals(42L, chat.getArguments().getLong("key_to_userid"));
        assertEquals(1, chat.getArguments().getInt("key_chat_type"));
        assertEquals("Tea House", chat.getArguments().getString("key_title"));
    }
}
