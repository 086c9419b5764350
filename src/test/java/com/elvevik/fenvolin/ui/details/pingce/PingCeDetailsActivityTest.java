package com.elvevik.fenvolin.ui.details.pingce;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.ProgramServer;
import com.elvevik.fenvolin.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The review route loads its details; a vote of its vote block goes to info.submitVote.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.elvevik.fenvolin.application.IDLApplication.class)
public class PingCeDetailsActivityTest {
    @Rule
    public ProgramServer program = new ProgramServer();

    @Test
    public void submitsTheVoteOfTheRoutedReview() throws Exception {
        ProgramServer.signIn();
        program.server.answerVap("kdserver/info.getContentDetail", "{\"type\":2,\"infoId\":21,\"infoCount\":{\"viewCount\":1,"
                + "\"shareCount\":0,\"collectCount\":3},\"share\":{\"desc\":\"\",\"img\":\"\",\"title\":\"T\",\"url\":\"\"},"
                + "\"comInst\":[{\"defLibId\":\"1\",\"defComId\":\"vote\",\"dataJson\":{\"voteId\":7}}],\"collected\":false,"
                + "\"invites\":[{\"inviteId\":7,\"title\":\"Which tea\",\"showCount\":false,\"type\":\"RADIO\",\"voteKey\":\"vk\","
                + "\"nodes\":[{\"label\":\"Green\",\"key\":\"a\"},{\"label\":\"Black\",\"key\":\"b\"}]}]}");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/evaluation?infoId=21"));
        PingCeDetailsActivity activity = Robolectric.buildActivity(PingCeDetailsActivity.class, intent).setup().get();
        TextView favorite = (TextView) activity.findViewById(R.id.idl_txt_favorite);
        assertTrue(ProgramServer.idleUntil(() -> "3".contentEquals(favorite.getText())));

        // The open single-choice vote shows its options; the user picks the second and votes.
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.idl_rec);
        assertTrue(OnScreen.scrollUntilShown(list, "Black"));
        View option = (View) ((View) OnScreen.find(list, "Black")).getParent().getParent();
        option.performClick();
        View vote = activity.findViewById(R.id.btn_vote_confirm);
        assertTrue(vote.isShown() && vote.getGlobalVisibleRect(new android.graphics.Rect()));
        // The reload after voting shows only the results: the counts, no tappable options.
        program.server.answerVap("kdserver/info.getContentDetail", "{\"type\":2,\"infoId\":21,\"infoCount\":{\"viewCount\":1,"
                + "\"shareCount\":0,\"collectCount\":3},\"share\":{\"desc\":\"\",\"img\":\"\",\"title\":\"T\",\"url\":\"\"},"
                + "\"comInst\":[{\"defLibId\":\"1\",\"defComId\":\"vote\",\"dataJson\":{\"voteId\":7}}],\"collected\":false,"
                + "\"invites\":[{\"inviteId\":7,\"title\":\"Which tea\",\"showCount\":true,\"type\":\"RADIO\",\"voteKey\":\"vk\",\"votedNum\":4,"
                + "\"votedOptions\":[\"b\"],\"nodes\":[{\"label\":\"Green\",\"key\":\"a\",\"count\":1},{\"label\":\"Black\",\"key\":\"b\",\"count\":3}]}]}");
        vote.performClick();
        assertTrue(ProgramServer.idleUntil(() -> program.server.stored("kdserver/info.submitVote").contains("vk")));
        assertTrue(program.server.stored("kdserver/info.submitVote").contains("\"b\""));

        assertTrue(OnScreen.scrollUntilShown(list, "已投票"));
        assertFalse(OnScreen.visible(activity.findViewById(R.id.crg_vote_group)));
    }
}
