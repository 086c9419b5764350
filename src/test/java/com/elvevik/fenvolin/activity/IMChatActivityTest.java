package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.common.ServerHosts;
import com.fenvolin.lib.im.ImConfig;
import com.fenvolin.lib.im.ui.ChatFragment;
import com.fenvolin.lib.im.ui.ChatHistoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The chat and chat-history screens opened by a route url: the url's peer, chat type,
 * product and source reach the IM fragments; the older start points the IM services at the app's server
 * and the IM socket at its own setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class IMChatActivityTest {

    private static <T extends Fragment> T find(android.support.v4.app.FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void routeOpensTheChatAboutAProduct() {
        Intent intent = new Intent("com.elvevik.fenvolin.im.action.CHAT", Uri.parse(
                "vdidealife://idl/im/chat?uID=42&type=0&title=Tea%20House&productId=p1&productName=Cup&subType=1&subId=s9"));
        IMChatActivity activity = Robolectric.buildActivity(IMChatActivity.class, intent).setup().get();

        assertTrue(((TextView) activity.findViewById(2131558491)).getText().length() > 0);
        ChatFragment chat = find(activity, ChatFragment.class);
        assertTrue(chat != null);
        assertEquals(42L, chat.getArguments().getLong("key_to_userid"));
        assertEquals("p1", chat.getArguments().getString("productID"));
        assertEquals(1, chat.getArguments().getInt("message_source_type"));
        assertEquals("s9", chat.getArguments().getString("message_source_id"));
        // the older start points the IM services at the app's server, the IM socket at its own setting
        assertEquals(ServerHosts.mainHost, ImConfig.apiHost + "/");
        assertEquals(ServerHosts.imPort, ImConfig.port);
    }

    @Test
    public void historyKeepsTheGroupChatType() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/im/history?uID=7&type=1"));
        IMChatHistoryActivity activity = Robolectric.buildActivity(IMChatHistoryActivity.class, intent).setup().get();
        ChatHistoryFragment history = find(activity, ChatHistoryFragment.class);
        assertTrue(history != null);
        assertEquals(7L, history.getArguments().getLong("key_to_userid"));
        assertEquals(1, history.getArguments().getInt("key_chat_type"));
    }
}
