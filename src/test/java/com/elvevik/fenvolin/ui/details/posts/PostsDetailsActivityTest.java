package com.elvevik.fenvolin.ui.details.posts;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.ProgramServer;
import com.elvevik.fenvolin.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * I35: the post route shows post.getPostDetail; its author praises it (post.addPraise), comments on
 * it through the input screen (comment.addComment) and deletes it (post.deletePost), which closes
 * the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.elvevik.fenvolin.application.IDLApplication.class)
public class PostsDetailsActivityTest {
    @Rule
    public ProgramServer program = new ProgramServer();

    @Test
    public void showsPraisesCommentsAndDeletesThePost() throws Exception {
        program.server.answerVap("kdserver/post.getPostDetail", "{\"postId\":31,\"topicId\":5,\"topicTitle\":\"Small rooms\","
                + "\"text\":\"A shelf over the door\",\"praiseNum\":0,\"favour\":false,\"commentNum\":0,"
                + "\"authorData\":{\"nickName\":\"Ann\",\"headImg\":\"\",\"publishDate\":\"2026-01-01\",\"userId\":\"u1\"}}");
        program.server.answerVap("kdserver/post.addPraise", "{}");
        program.server.answerVap("kdserver/post.deletePost", "{}");
        program.server.answerVap("kdserver/comment.addComment", "{\"commentId\":7,\"status\":0}");
        ProgramServer.signIn();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/post?infoId=31"));
        PostsDetailsActivity activity = Robolectric.buildActivity(PostsDetailsActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(OnScreen.scrollUntilShown((android.support.v7.widget.RecyclerView) root.findViewById(R.id.idl_rec), "A shelf over the door"));
        assertTrue(OnScreen.scrollUntilShown((android.support.v7.widget.RecyclerView) root.findViewById(R.id.idl_rec), "Small rooms"));

        root.findViewById(R.id.idl_txt_details_posts_praise).performClick();
        assertTrue(ProgramServer.idleUntil(() -> program.server.stored("kdserver/post.addPraise").contains("\"postId\":31")));

        // ButterKnife lets the next click through once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(R.id.idl_txt_details_posts_reply).performClick();
        Intent input = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(input, Activity.RESULT_OK, new Intent().putExtra("RES_CONTENT", "Nice shelf"));
        assertTrue(ProgramServer.idleUntil(() -> program.server.stored("kdserver/comment.addComment").contains("Nice shelf")));

        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(R.id.idl_txt_details_posts_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(0);
        assertTrue(ProgramServer.idleUntil(activity::isFinishing));
        assertTrue(program.server.stored("kdserver/post.deletePost").contains("\"postId\":31"));
    }
}
