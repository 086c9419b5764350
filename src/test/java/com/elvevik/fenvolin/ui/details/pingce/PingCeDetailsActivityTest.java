/*
 * Opens the review details screen from its deep link and waits for the loaded collect count. It
 * then posts a VoteEvent on the default EventBus and checks that the vote reaches info.submitVote.
 * The test posts the event itself instead of tapping a vote block.
 */
package com.elvevik.fenvolin.ui.details.pingce;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.elvevik.fenvolin.ProgramServer;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.details.base.event.VoteEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * I10 + I11: the review route loads its details; a vote of its vote block goes to info.submitVote.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.elvevik.fenvolin.application.IDLApplication.class, qualifiers = "h1200dp")
public class PingCeDetailsActivityTest {
    @Rule
    public ProgramServer program = new ProgramServer();

    @Test
    public void submitsTheVoteOfTheRoutedReview() throws Exception {
        // Signed in first, before the activity is built.
        ProgramServer.signIn();
        // This answer has no authorData; it has type 2 and collectCount 3, the value waited on
        // below.
        program.server.answerVap("kdserver/info.getContentDetail", "{\"type\":2,\"infoId\":21,\"infoCount\":{\"viewCount\":1,"
                + "\"shareCount\":0,\"collectCount\":3},\"share\":{\"desc\":\"\",\"img\":\"\",\"title\":\"T\",\"url\":\"\"},"
                + "\"comInst\":[],\"collected\":false}");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/evaluation?infoId=21"));
        PingCeDetailsActivity activity = Robolectric.buildActivity(PingCeDetailsActivity.class, intent).setup().get();
        TextView favorite = (TextView) activity.findViewById(R.id.idl_txt_favorite);
        // Waiting for "3" makes sure the page has loaded before the vote is posted.
        assertTrue(ProgramServer.idleUntil(() -> "3".contentEquals(favorite.getText())));

        // The vote carries infoId 21 and the marker "vk", which the stored submitVote request is
        // searched for.
        EventBus.getDefault().post(new VoteEvent(21, 7, "vk", Arrays.asList("a")));
        assertTrue(ProgramServer.idleUntil(() -> program.server.stored("kdserver/info.submitVote").contains("vk")));
    }
}
