package com.elvevik.fenvolin.ui.details.posts;

import static org.junit.Assert.assertFalse;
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
 * The post route shows post.getPostDetail; its author praises it (post.addPraise), comments on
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

    /** A post no other test opens, so pages left open by earlier tests don't act on it. */
    private static String post(long postId) {
        return "{\"postId\":" + postId + ",\"topicId\":5,\"topicTitle\":\"Small rooms\","
                + "\"text\":\"A shelf over the door\",\"praiseNum\":0,\"favour\":false,\"commentNum\":2,"
                + "\"authorData\":{\"nickName\":\"Ann\",\"headImg\":\"\",\"publishDate\":\"2026-01-01\",\"userId\":\"u9\"}}";
    }

    /** The post's comments load below it; the post's comment button sends a top-level comment after a dropped reply. */
    @Test
    public void showsCommentsAndCommentsOnThePost() throws Exception {
        program.server.answerVap("kdserver/post.getPostDetail", post(41));
        program.server.answerVap("kdserver/comment.getComments", "{\"totalCount\":2,\"systemTime\":0,\"comments\":[{\"id\":501,"
                + "\"infoId\":41,\"content\":\"First note\",\"favourNum\":0,\"favourStatus\":0,\"author\":{\"userId\":\"u2\",\"nickName\":\"Bo\"}},"
                + "{\"id\":502,\"infoId\":41,\"content\":\"Second note\",\"favourNum\":0,\"favourStatus\":0,\"author\":{\"userId\":\"u3\",\"nickName\":\"Cy\"}}]}");
        program.server.answerVap("kdserver/comment.addComment", "{\"commentId\":7,\"status\":0}");
        ProgramServer.signIn();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/post?infoId=41"));
        PostsDetailsActivity activity = Robolectric.buildActivity(PostsDetailsActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) root.findViewById(R.id.idl_rec);
        // The comments load when the list's end is drawn.
        assertTrue(OnScreen.scrollUntilShown(list, "A shelf over the door"));
        list.scrollBy(0, 10000);
        list.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(list.getWidth(), list.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888)));
        assertTrue(OnScreen.scrollUntilShown(list, "Second note"));
        assertTrue(OnScreen.scrollUntilShown(list, "(2条)"));

        OnScreen.scrollUntilShown(list, "First note");
        root.findViewById(R.id.idl_txt_comment_reply).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        OnScreen.scrollUntilShown(list, "A shelf over the door");
        root.findViewById(R.id.idl_txt_details_posts_reply).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("RES_CONTENT", "Top note"));
        assertTrue(ProgramServer.idleUntil(() -> program.server.stored("kdserver/comment.addComment").contains("Top note")));
        assertFalse(program.server.stored("kdserver/comment.addComment").contains("replyId"));
    }

    /** Signed out, the comment button asks for a login; back from it the comment input opens. */
    @Test
    public void commentAfterLoginOpensTheInput() throws Exception {
        program.server.answerVap("kdserver/post.getPostDetail", post(42));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/post?infoId=42"));
        PostsDetailsActivity activity = Robolectric.buildActivity(PostsDetailsActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(OnScreen.scrollUntilShown((android.support.v7.widget.RecyclerView) root.findViewById(R.id.idl_rec), "A shelf over the door"));
        onTop(activity);
        root.findViewById(R.id.idl_txt_details_posts_reply).performClick();
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        ProgramServer.signIn();
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, new Intent());
        Intent input = shadowOf(activity).getNextStartedActivity();
        assertTrue(input != null && input.getDataString().contains("activity/input"));
    }

    /** A post's two pictures stay two pages after a refresh, with their page dots shown. */
    @Test
    public void picturesShowOncePerPageWithTheirDots() throws Exception {
        program.server.answerVap("kdserver/post.getPostDetail", post(43).replace("\"commentNum\":2,",
                "\"commentNum\":2,\"pics\":[\"http://127.0.0.1:9/a.png\",\"http://127.0.0.1:9/b.png\"],"));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/post?infoId=43"));
        PostsDetailsActivity activity = Robolectric.buildActivity(PostsDetailsActivity.class, intent).setup().get();
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) activity.findViewById(R.id.idl_rec);
        assertTrue(OnScreen.scrollUntilShown(list, "A shelf over the door"));
        activity.getPresenter().refresh(false, false);
        assertTrue(ProgramServer.idleUntil(() -> com.alibaba.fastjson.JSON.parseArray(program.server.stored("kdserver/post.getPostDetail")).size() > 1));
        assertTrue(OnScreen.scrollUntilShown(list, "A shelf over the door"));
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) activity.findViewById(R.id.idl_vp_details_posts_pic);
        assertTrue(OnScreen.visible(pager));
        org.junit.Assert.assertEquals(2, pager.getAdapter().getCount());
        View dots = activity.findViewById(R.id.idl_indicator_details_posts);
        for (int i = 0; i < 10 && !OnScreen.visible(dots); i++) {
            list.scrollBy(0, list.getHeight() / 4);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(OnScreen.visible(dots));
    }

    /** A share-success broadcast for the shown post adds one to its share count. */
    @Test
    public void shareSuccessRaisesTheShareCount() throws Exception {
        program.server.answerVap("kdserver/post.getPostDetail", post(44));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/post?infoId=44"));
        PostsDetailsActivity activity = Robolectric.buildActivity(PostsDetailsActivity.class, intent).setup().get();
        assertTrue(OnScreen.scrollUntilShown((android.support.v7.widget.RecyclerView) activity.findViewById(R.id.idl_rec), "A shelf over the door"));
        new PostsDetailsActivity.ShareSuccessCastReceiver(activity).onReceive(activity,
                new Intent().putExtra("infoId", 44L).putExtra("type", 5));
        org.junit.Assert.assertEquals("1", ((android.widget.TextView) activity.findViewById(R.id.idl_txt_share)).getText().toString());
    }

    /** The page is the task's top screen, as the login start checks. */
    private static void onTop(android.app.Activity page) {
        android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
        task.topActivity = page.getComponentName();
        shadowOf((android.app.ActivityManager) page.getSystemService(android.content.Context.ACTIVITY_SERVICE))
                .setTasks(java.util.Collections.singletonList(task));
    }
}
