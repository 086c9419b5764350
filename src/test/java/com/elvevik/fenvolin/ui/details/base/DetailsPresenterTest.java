package com.elvevik.fenvolin.ui.details.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.ProgramServer;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.RefreshLoadMorePresenter;
import com.elvevik.fenvolin.ui.details.idea.IdeaDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Signed in, the praise button of a comment likes it on the server; a second tap takes the like back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.elvevik.fenvolin.application.IDLApplication.class)
public class DetailsPresenterTest {
    @Rule
    public ProgramServer program = new ProgramServer();

    /** Praising one's own comment is refused with a Chinese toast. */
    @Test
    public void refusesToLikeOnesOwnComment() throws Exception {
        program.server.answerVap("kdserver/info.getContentDetail", "{\"authorData\":{\"nickName\":\"Writer\",\"headImg\":\"\","
                + "\"publishDate\":\"2026-01-01\",\"userId\":\"u9\"},\"type\":1,\"infoId\":12,\"infoCount\":{\"viewCount\":1,"
                + "\"shareCount\":0,\"collectCount\":5},\"share\":{\"desc\":\"\",\"img\":\"\",\"title\":\"T\",\"url\":\"\"},"
                + "\"comInst\":[],\"collected\":false}");
        program.server.answerVap("kdserver/comment.getComments", "{\"totalCount\":1,\"systemTime\":0,\"comments\":[{\"id\":502,"
                + "\"infoId\":12,\"content\":\"Mine\",\"favourNum\":2,\"favourStatus\":0,\"author\":{\"userId\":\"u1\",\"nickName\":\"Ann\"}}]}");
        ProgramServer.signIn();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/idea?infoId=12"));
        IdeaDetailsActivity activity = Robolectric.buildActivity(IdeaDetailsActivity.class, intent).setup().get();
        assertTrue(ProgramServer.waitForText(activity.getWindow().getDecorView(), "Writer"));
        ((RefreshLoadMorePresenter) activity.getPresenter()).loadMore(false, true);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.idl_rec);
        assertTrue(OnScreen.scrollUntilShown(list, "Mine"));
        activity.findViewById(R.id.idl_llayout_comment_praise).performClick();
        assertEquals("不能给自己点赞", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void likesAndUnlikesAComment() throws Exception {
        likesAndUnlikesAComment(12, false);
    }

    /** With another detail page open, one tap likes the comment once (ids no other test opens). */
    @Test
    public void onlyThePageOfTheCommentLikesIt() throws Exception {
        likesAndUnlikesAComment(14, true);
    }

    /** Signed out, the favourite button asks for a login; cancelled, the page is not favourited. */
    @Test
    public void cancelledLoginFavouritesNothing() throws Exception {
        program.server.answerVap("kdserver/info.getContentDetail", DETAIL);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/idea?infoId=12"));
        IdeaDetailsActivity activity = Robolectric.buildActivity(IdeaDetailsActivity.class, intent).setup().get();
        TextView favorite = (TextView) activity.findViewById(R.id.idl_txt_favorite);
        assertTrue(ProgramServer.idleUntil(() -> "5".contentEquals(favorite.getText())));
        // The login screen isn't on top (the login module checks the running task).
        android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
        task.topActivity = activity.getComponentName();
        shadowOf((android.app.ActivityManager) activity.getSystemService(android.content.Context.ACTIVITY_SERVICE))
                .setTasks(java.util.Collections.singletonList(task));
        favorite.performClick();
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(login, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5", favorite.getText().toString());
        assertFalse(favorite.isSelected());
        assertEquals("[]", program.server.stored("kdserver/collect.addInfoCollect"));
    }

    private static final String DETAIL = "{\"authorData\":{\"nickName\":\"Writer\",\"headImg\":\"\","
            + "\"publishDate\":\"2026-01-01\",\"userId\":\"u9\"},\"type\":1,\"infoId\":12,\"infoCount\":{\"viewCount\":1,"
            + "\"shareCount\":0,\"collectCount\":5},\"share\":{\"desc\":\"\",\"img\":\"\",\"title\":\"T\",\"url\":\"\"},"
            + "\"comInst\":[],\"collected\":false}";

    private void likesAndUnlikesAComment(long infoId, boolean otherPageOpen) throws Exception {
        program.server.answerVap("kdserver/comment.getComments", "{\"totalCount\":1,\"systemTime\":0,\"comments\":[{\"id\":501,"
                + "\"infoId\":12,\"content\":\"Lovely\",\"favourNum\":2,\"favourStatus\":0,\"author\":{\"userId\":\"u2\",\"nickName\":\"Bo\"}}]}");
        ProgramServer.signIn();
        if (otherPageOpen) {
            program.server.answerVap("kdserver/info.getContentDetail", DETAIL.replace("\"infoId\":12", "\"infoId\":13"));
            View other = Robolectric.buildActivity(IdeaDetailsActivity.class, new Intent(Intent.ACTION_VIEW,
                    Uri.parse("vdidealife://idl/idea?infoId=13"))).setup().get().getWindow().getDecorView();
            assertTrue(ProgramServer.waitForText(other, "Writer"));
        }
        program.server.answerVap("kdserver/info.getContentDetail", DETAIL.replace("\"infoId\":12", "\"infoId\":" + infoId));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/idea?infoId=" + infoId));
        IdeaDetailsActivity activity = Robolectric.buildActivity(IdeaDetailsActivity.class, intent).setup().get();
        assertTrue(ProgramServer.waitForText(activity.getWindow().getDecorView(), "Writer"));
        // The comments are the list's next page: it loads when the list's end comes into view.
        ((RefreshLoadMorePresenter) activity.getPresenter()).loadMore(false, true);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.idl_rec);
        assertTrue(ProgramServer.idleUntil(() -> list.getAdapter().getItemCount() > 5));
        // Scrolled down to the comment.
        assertTrue(OnScreen.scrollUntilShown(list, "Lovely"));

        View praise = activity.findViewById(R.id.idl_llayout_comment_praise);
        final TextView count = (TextView) activity.findViewById(R.id.idl_txt_comment_praise);
        praise.performClick();
        assertTrue(ProgramServer.idleUntil(() -> program.server.stored("kdserver/comment.addPraise").contains("\"commentId\":501")));
        assertEquals("3", count.getText().toString());
        if (otherPageOpen) {
            Thread.sleep(1500);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, com.alibaba.fastjson.JSON.parseArray(program.server.stored("kdserver/comment.addPraise")).size());
        }

        shadowOf(Looper.getMainLooper()).idle();
        praise.performClick();
        assertTrue(ProgramServer.idleUntil(() -> program.server.stored("kdserver/comment.cancelPraise").contains("\"commentId\":501")));
        assertEquals("2", count.getText().toString());
    }
}
