/*
 * Opens the signed-in message list route with one message answered by message.getMessageList and
 * waits until its content text is shown.
 */
package com.elvevik.fenvolin.ui.my.message;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.elvevik.fenvolin.ProgramServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * I24: the message route (signed in) lists message.getMessageList.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.elvevik.fenvolin.application.IDLApplication.class, qualifiers = "h1200dp")
public class MyMessagesActivityTest {
    @Rule
    public ProgramServer program = new ProgramServer();

    @Test
    public void listsTheMessages() throws Exception {
        // This answer wraps the list in msgs next to systemMsgNum, unlike the system-message list,
        // whose answer is a bare array.
        program.server.answerVap("kdserver/message.getMessageList",
                "{\"systemMsgNum\":0,\"msgs\":[{\"msgType\":1,\"type\":1,\"title\":\"Hi\",\"content\":\"Welcome aboard\",\"receiveTime\":1700000000000,\"referenceId\":\"9\",\"senderInfo\":{\"nickName\":\"Bob\",\"headUrl\":\"\"}}]}");
        ProgramServer.signIn();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/my/messagelist"));
        Activity activity = Robolectric.buildActivity(MyMessagesActivity.class, intent).setup().get();
        // Only the content is asserted; the title, sender and receiveTime are given but not
        // checked.
        assertTrue(ProgramServer.waitForText(activity.getWindow().getDecorView(), "Welcome aboard"));
    }
}
