package com.elvevik.fenvolin.ui.details.huodong;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

/**
 * The event route loads activity.getActivityDetail for the routed activityId and shows its collect count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.elvevik.fenvolin.application.IDLApplication.class)
public class HuoDongDetailsActivityTest {
    @Rule
    public ProgramServer program = new ProgramServer();

    @Test
    public void showsTheRoutedEvent() throws Exception {
        program.server.answerVap("kdserver/activity.getActivityDetail", "{\"activityId\":31,\"mainPic\":\"\",\"title\":\"Big event\","
                + "\"activityDetail\":\"\",\"collected\":false,\"status\":1,\"formattedTimeStart\":\"01-01\",\"formattedTimeEnd\":\"01-02\","
                + "\"addressDetail\":\"Hall\",\"appliers\":[],\"tickets\":[],\"detailUrl\":\"\",\"imgHeight\":\"1\",\"imgWidth\":\"1\","
                + "\"infoCount\":{\"viewCount\":1,\"shareCount\":0,\"collectCount\":4},\"share\":{\"desc\":\"\",\"img\":\"\",\"title\":\"T\",\"url\":\"\"}}");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/activity?activityId=31"));
        HuoDongDetailsActivity activity = Robolectric.buildActivity(HuoDongDetailsActivity.class, intent).setup().get();
        TextView favorite = (TextView) activity.findViewById(R.id.idl_txt_favorite);
        assertTrue(ProgramServer.idleUntil(() -> "4".contentEquals(favorite.getText())));
        assertTrue(program.server.stored("kdserver/activity.getActivityDetail").contains("31"));
        // The event's title shows in the list and the apply button at the foot of the default screen.
        assertTrue(OnScreen.scrollUntilShown((android.support.v7.widget.RecyclerView) activity.findViewById(R.id.idl_rec), "Big event"));
        android.view.View apply = activity.findViewById(R.id.tv_apply_huodong);
        assertTrue(apply.isShown() && apply.getGlobalVisibleRect(new android.graphics.Rect()) && apply.getHeight() > 0);
    }

    private static final String ENDED = "{\"activityId\":31,\"mainPic\":\"\",\"title\":\"Big event\","
            + "\"activityDetail\":\"\",\"collected\":false,\"status\":3,\"formattedTimeStart\":\"01-01\",\"formattedTimeEnd\":\"01-02\","
            + "\"addressDetail\":\"Hall\",\"appliers\":[],\"tickets\":[],\"detailUrl\":\"\",\"imgHeight\":\"1\",\"imgWidth\":\"1\","
            + "\"infoCount\":{\"viewCount\":1,\"shareCount\":0,\"collectCount\":4},\"share\":{\"desc\":\"\",\"img\":\"\",\"title\":\"T\",\"url\":\"\"}}";

    private HuoDongDetailsActivity openWithAComment() throws Exception {
        program.server.answerVap("kdserver/activity.getActivityDetail", ENDED);
        program.server.answerVap("kdserver/comment.getComments", "{\"totalCount\":1,\"systemTime\":5000,\"comments\":[{\"id\":501,"
                + "\"infoId\":31,\"content\":\"Lovely day\",\"favourNum\":2,\"favourStatus\":0,\"author\":{\"userId\":\"u2\",\"nickName\":\"Bo\"}}]}");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/activity?activityId=31"));
        HuoDongDetailsActivity activity = Robolectric.buildActivity(HuoDongDetailsActivity.class, intent).setup().get();
        assertTrue(OnScreen.scrollUntilShown((android.support.v7.widget.RecyclerView) activity.findViewById(R.id.idl_rec), "Big event"));
        // The comments are the list's next page: it loads when the list's end comes into view.
        activity.getPresenter().loadMore(false, true);
        assertTrue(OnScreen.scrollUntilShown((android.support.v7.widget.RecyclerView) activity.findViewById(R.id.idl_rec), "Lovely day"));
        return activity;
    }

    /** Logging in after tapping a comment's praise opens no sign-up screen. */
    @Test
    public void praiseLoginOpensNoSignUp() throws Exception {
        HuoDongDetailsActivity activity = openWithAComment();
        onTop(activity);
        activity.findViewById(R.id.idl_llayout_comment_praise).performClick();
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        ProgramServer.signIn();
        shadowOf(activity).receiveResult(login, android.app.Activity.RESULT_OK, new Intent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertFalse(String.valueOf(next.getDataString()).contains("activity/apply"));
        }
    }

    /** A refresh asks for comments as of now, not as of the last page's server time. */
    @Test
    public void refreshAsksForCommentsAsOfNow() throws Exception {
        HuoDongDetailsActivity activity = openWithAComment();
        int before = com.alibaba.fastjson.JSON.parseArray(program.server.stored("kdserver/comment.getComments")).size();
        activity.getPresenter().refresh(false, false);
        assertTrue(ProgramServer.idleUntil(() -> com.alibaba.fastjson.JSON.parseArray(program.server.stored("kdserver/activity.getActivityDetail")).size() > 1));
        activity.getPresenter().loadMore(false, true);
        assertTrue(ProgramServer.idleUntil(() -> com.alibaba.fastjson.JSON.parseArray(program.server.stored("kdserver/comment.getComments")).size() > before));
        com.alibaba.fastjson.JSONArray asked = com.alibaba.fastjson.JSON.parseArray(program.server.stored("kdserver/comment.getComments"));
        long first = asked.getJSONObject(0).getLongValue("systemTime");
        long second = asked.getJSONObject(before).getLongValue("systemTime");
        assertTrue(first > 0 && second != 5000 && second > 0);
    }

    /** The page is the task's top screen, as the login start checks. */
    private static void onTop(android.app.Activity page) {
        android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
        task.topActivity = page.getComponentName();
        shadowOf((android.app.ActivityManager) page.getSystemService(android.content.Context.ACTIVITY_SERVICE))
                .setTasks(java.util.Collections.singletonList(task));
    }
}
