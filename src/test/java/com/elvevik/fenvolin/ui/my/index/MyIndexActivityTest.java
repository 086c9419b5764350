package com.elvevik.fenvolin.ui.my.index;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.ProgramServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * "my" home (signed in) shows the counts of mine.getUserDataCount.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.elvevik.fenvolin.application.IDLApplication.class)
public class MyIndexActivityTest {
    @Rule
    public ProgramServer program = new ProgramServer();

    @Test
    public void showsTheUserCounts() throws Exception {
        program.server.answerVap("kdserver/mine.getUserDataCount",
                "{\"collectNum\":4,\"activiyNum\":2,\"msgNum\":7}");
        ProgramServer.signIn();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/my"));
        Activity activity = Robolectric.buildActivity(MyIndexActivity.class, intent).setup().get();
        assertTrue(OnScreen.waitShown(activity.getWindow().getDecorView(), "未读7条"));
        assertTrue(OnScreen.waitShown(activity.getWindow().getDecorView(), "待参加2个"));
        // The messages row is there to tap, and opens the messages.
        android.view.View messages = activity.findViewById(com.elvevik.fenvolin.R.id.msg_tr);
        assertTrue(OnScreen.visible(messages));
        messages.performClick();
        Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertTrue(String.valueOf(next), next != null && next.getComponent().getClassName().endsWith("MyMessagesActivity"));
    }
}
