package com.elvevik.fenvolin.ui.my.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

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
 * The message route (signed in) lists message.getMessageList under its title; the system row opens the system messages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.elvevik.fenvolin.application.IDLApplication.class)
public class MyMessagesActivityTest {
    @Rule
    public ProgramServer program = new ProgramServer();

    @Test
    public void listsTheMessages() throws Exception {
        program.server.answerVap("kdserver/message.getMessageList",
                "{\"systemMsgNum\":0,\"msgs\":[{\"msgType\":1,\"type\":1,\"title\":\"Hi\",\"content\":\"Welcome aboard\",\"receiveTime\":1700000000000,\"referenceId\":\"9\",\"senderInfo\":{\"nickName\":\"Bob\",\"headUrl\":\"\"}}]}");
        ProgramServer.signIn();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/my/messagelist"));
        Activity activity = Robolectric.buildActivity(MyMessagesActivity.class, intent).setup().get();
        assertTrue(OnScreen.waitShown(activity.getWindow().getDecorView(), "Welcome aboard"));
        android.support.design.widget.CollapsingToolbarLayout title = activity.findViewById(R.id.collapsing_toolbar_layout);
        assertTrue(OnScreen.visible(title));
        assertEquals(activity.getString(R.string.message), String.valueOf(title.getTitle()));
        // A message opens what it is about (type 1: an idea).
        View content = activity.findViewById(R.id.message_personal_content_xxx);
        assertTrue(OnScreen.visible(content));
        content.performClick();
        Intent idea = shadowOf(activity).getNextStartedActivity();
        assertTrue(String.valueOf(idea), idea != null && idea.getDataString().contains("9"));
        // The list's first row opens the system messages (taps are debounced until the next turn of the looper).
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View system = activity.findViewById(R.id.to_system_message);
        assertTrue(OnScreen.visible(system));
        system.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue(String.valueOf(next), next != null && next.getDataString().contains("sysmessagelist"));
    }

    /** Signed out, the screen asks for login; back signed in, the rows stand 25dp apart. */
    @Test
    public void loginResultKeepsTheGap() throws Exception {
        program.server.answerVap("kdserver/message.getMessageList",
                "{\"systemMsgNum\":0,\"msgs\":[{\"msgType\":1,\"type\":1,\"title\":\"Hi\",\"content\":\"Welcome aboard\",\"receiveTime\":1700000000000,\"referenceId\":\"9\",\"senderInfo\":{\"nickName\":\"Bob\",\"headUrl\":\"\"}}]}");
        // The login screen isn't on top (the login module checks the running task).
        android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
        task.topActivity = new android.content.ComponentName("com.elvevik.fenvolin", MyMessagesActivity.class.getName());
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf((android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE)).setTasks(java.util.Collections.singletonList(task));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/my/messagelist"));
        Activity activity = Robolectric.buildActivity(MyMessagesActivity.class, intent).setup().get();
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        ProgramServer.signIn();
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, null);
        android.support.v7.widget.RecyclerView list = activity.findViewById(R.id.idl_rec);
        assertTrue(OnScreen.waitShown(list, "Welcome aboard"));
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.space_25),
                list.getChildAt(1).getTop() - list.getChildAt(0).getBottom());
    }
}
