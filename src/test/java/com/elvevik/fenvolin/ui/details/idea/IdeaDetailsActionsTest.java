package com.elvevik.fenvolin.ui.details.idea;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.R;

import com.elvevik.fenvolin.ProgramServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The idea page's actions. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.elvevik.fenvolin.application.IDLApplication.class)
public class IdeaDetailsActionsTest {
    @Rule
    public ProgramServer program = new ProgramServer();

    private static final String DETAIL = "{\"authorData\":{\"nickName\":\"Writer\",\"headImg\":\"\","
            + "\"publishDate\":\"2026-01-01\",\"userId\":\"u1\"},\"type\":1,\"infoId\":11,\"infoCount\":{\"viewCount\":1,"
            + "\"shareCount\":0,\"collectCount\":5},\"share\":{\"desc\":\"\",\"img\":\"\",\"title\":\"T\",\"url\":\"\"},"
            + "\"comInst\":[],\"collected\":false}";

    private IdeaDetailsActivity openIdea() throws Exception {
        program.server.answerVap("kdserver/info.getContentDetail", DETAIL);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/idea?infoId=11"));
        IdeaDetailsActivity activity = Robolectric.buildActivity(IdeaDetailsActivity.class, intent).setup().get();
        TextView favorite = (TextView) activity.findViewById(R.id.idl_txt_favorite);
        assertTrue(ProgramServer.idleUntil(() -> "5".contentEquals(favorite.getText())));
        return activity;
    }

    /** Signed in, the favourite button adds the idea to the collection. */
    @Test
    public void favouritesTheIdea() throws Exception {
        ProgramServer.signIn();
        TextView favorite = (TextView) openIdea().findViewById(R.id.idl_txt_favorite);
        favorite.performClick();
        assertTrue(ProgramServer.idleUntil(() -> program.server.stored("kdserver/collect.addInfoCollect").contains("\"infoId\":11")));
        assertTrue("6".contentEquals(favorite.getText()));
        assertTrue(favorite.isSelected());
    }

    /** Signed in, "write a comment" opens the input screen and its text is posted as a comment. */
    @Test
    public void postsTheWrittenComment() throws Exception {
        ProgramServer.signIn();
        IdeaDetailsActivity activity = openIdea();
        activity.findViewById(R.id.idl_txt_write_comment).performClick();
        Intent input = shadowOf(activity).getNextStartedActivityForResult().intent;
        program.server.answerVap("kdserver/comment.addComment", "{\"commentId\":91,\"status\":0}");
        shadowOf(activity).receiveResult(input, Activity.RESULT_OK, new Intent().putExtra("RES_CONTENT", "Nice idea"));
        assertTrue(ProgramServer.idleUntil(() -> program.server.stored("kdserver/comment.addComment").contains("Nice idea")));
        // Posted: the comment shows on the page under "write a comment".
        android.support.v7.widget.RecyclerView list = activity.findViewById(R.id.idl_rec);
        assertTrue(OnScreen.scrollUntilShown(list, "Nice idea"));
    }

    /** A share-success broadcast for the shown idea adds one to its share count. */
    @Test
    public void shareSuccessRaisesTheShareCount() throws Exception {
        IdeaDetailsActivity activity = openIdea();
        new com.elvevik.fenvolin.ui.details.base.BaseDetailsActivity.ShareSuccessCastReceiver(activity).onReceive(activity,
                new Intent().putExtra("infoId", 11L).putExtra("type", 1));
        assertTrue("1".contentEquals(((TextView) activity.findViewById(R.id.idl_txt_share)).getText()));
    }
}
