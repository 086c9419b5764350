package com.elvevik.fenvolin.ui.details.huodong;

import static org.junit.Assert.assertTrue;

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
 * I12: the event route loads activity.getActivityDetail for the routed activityId and shows its collect count.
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
}
