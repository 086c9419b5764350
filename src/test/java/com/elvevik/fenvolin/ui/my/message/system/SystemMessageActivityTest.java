package com.elvevik.fenvolin.ui.my.message.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.R;

import com.elvevik.fenvolin.ProgramServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The system-message route (signed in) lists message.getSysMessageList under its title, each notice with the day it was sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.elvevik.fenvolin.application.IDLApplication.class)
public class SystemMessageActivityTest {
    @Rule
    public ProgramServer program = new ProgramServer();

    @Test
    public void listsTheSystemMessages() throws Exception {
        program.server.answerVap("kdserver/message.getSysMessageList",
                "[{\"referenceType\":1,\"content\":\"Welcome aboard\",\"receiveTime\":1700000000000}]");
        ProgramServer.signIn();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/my/sysmessagelist"));
        Activity activity = Robolectric.buildActivity(SystemMessageActivity.class, intent).setup().get();
        assertTrue(OnScreen.waitShown(activity.getWindow().getDecorView(), "Welcome aboard"));
        // An older notice shows the day it was sent.
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(1700000000000L));
        assertTrue(OnScreen.waitShown(activity.getWindow().getDecorView(), day));
        android.support.design.widget.CollapsingToolbarLayout title = activity.findViewById(R.id.collapsing_toolbar_layout);
        assertTrue(OnScreen.visible(title));
        assertEquals(activity.getString(R.string.system_message), String.valueOf(title.getTitle()));
    }

    /** Notices stand 35dp apart, and stay so after a login broadcast reloads them. */
    @Test
    public void loginBroadcastKeepsTheGap() throws Exception {
        program.server.answerVap("kdserver/message.getSysMessageList",
                "[{\"referenceType\":1,\"content\":\"First notice\",\"receiveTime\":1700000000000},"
                        + "{\"referenceType\":1,\"content\":\"Second notice\",\"receiveTime\":1700000000000}]");
        ProgramServer.signIn();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/my/sysmessagelist"));
        Activity activity = Robolectric.buildActivity(SystemMessageActivity.class, intent).setup().get();
        android.support.v7.widget.RecyclerView list = activity.findViewById(R.id.idl_rec);
        assertTrue(OnScreen.waitShown(list, "Second notice"));
        program.server.answerVap("kdserver/message.getSysMessageList",
                "[{\"referenceType\":1,\"content\":\"Third notice\",\"receiveTime\":1700000000000},"
                        + "{\"referenceType\":1,\"content\":\"Fourth notice\",\"receiveTime\":1700000000000}]");
        activity.sendBroadcast(new Intent("login_or_register_finish").putExtra("code", 1));
        assertTrue(OnScreen.waitShown(list, "Fourth notice"));
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.space_35),
                list.getChildAt(1).getTop() - list.getChildAt(0).getBottom());
    }

    /** A list of notices inserted at the top shows above the loaded ones. */
    @Test
    public void insertsNoticesAtTheTop() throws Exception {
        SystemMessageActivity activity = openWithLoadedNotice();
        android.support.v7.widget.RecyclerView list = activity.findViewById(R.id.idl_rec);
        com.elvevik.fenvolin.data.model.response.RespSystemMessage notice = new com.elvevik.fenvolin.data.model.response.RespSystemMessage();
        notice.setReferenceType(MessageType.TEXT_MESSAGE);
        notice.setContent("Inserted notice");
        activity.adapter.insert(java.util.Collections.singletonList(notice), 0);
        assertTrue(OnScreen.waitShown(list, "Inserted notice"));
        assertEquals(2, activity.adapter.getItemCount());
    }

    /** A link row reused for a notice without a link no longer opens the link of the notice it showed before. */
    @Test
    public void reusedLinkRowOpensNoEarlierLink() throws Exception {
        SystemMessageActivity activity = openWithLoadedNotice();
        android.support.v7.widget.RecyclerView list = activity.findViewById(R.id.idl_rec);
        SystemMessageAdapter.TextWithLinkViewHolder row = (SystemMessageAdapter.TextWithLinkViewHolder)
                activity.adapter.onCreateViewHolder(list, MessageType.TEXT_WITH_LINK_MESSAGE);
        com.elvevik.fenvolin.data.model.response.RespSystemMessage linked = new com.elvevik.fenvolin.data.model.response.RespSystemMessage();
        linked.setReferenceType(MessageType.TEXT_WITH_LINK_MESSAGE);
        linked.setContent("Linked notice");
        linked.setReferenceUrl("http://a.example/one");
        row.bindItem(linked);
        row.clickTv.performClick();
        Intent first = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertTrue(String.valueOf(first), first != null && first.toUri(0).contains("a.example"));
        com.elvevik.fenvolin.data.model.response.RespSystemMessage plain = new com.elvevik.fenvolin.data.model.response.RespSystemMessage();
        plain.setReferenceType(MessageType.TEXT_WITH_LINK_MESSAGE);
        plain.setContent("Plain notice");
        plain.setReferenceUrl("");
        row.bindItem(plain);
        // The tap's handler, as a row off the window takes no second tap through its debounce.
        row.jump();
        Intent second = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertTrue(String.valueOf(second), second == null || !second.toUri(0).contains("a.example"));
    }

    /** Opens the notice list, signed in, with the server's one "Loaded notice" shown. */
    private SystemMessageActivity openWithLoadedNotice() throws Exception {
        program.server.answerVap("kdserver/message.getSysMessageList",
                "[{\"referenceType\":1,\"content\":\"Loaded notice\",\"receiveTime\":1700000000000}]");
        ProgramServer.signIn();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/my/sysmessagelist"));
        SystemMessageActivity activity = Robolectric.buildActivity(SystemMessageActivity.class, intent).setup().get();
        assertTrue(OnScreen.waitShown(activity.findViewById(R.id.idl_rec), "Loaded notice"));
        return activity;
    }
}
