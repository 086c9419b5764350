package com.elvevik.fenvolin.ui.main.huodong.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.ProgramServer;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.details.huodong.HuoDongDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** From the event page, sign up for a ticket; the order goes to activity.applyActivity and its pay page opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.elvevik.fenvolin.application.IDLApplication.class)
public class SignUpInfoActivityTest {
    @Rule
    public ProgramServer program = new ProgramServer();

    @Test
    public void signsUpAndOpensThePayPage() throws Exception {
        program.server.answerVap("kdserver/activity.getActivityDetail", "{\"activityId\":31,\"mainPic\":\"\",\"title\":\"Big event\","
                + "\"activityDetail\":\"\",\"collected\":false,\"status\":1,\"formattedTimeStart\":\"05-01\",\"formattedTimeEnd\":\"05-02\","
                + "\"addressDetail\":\"Hall\",\"appliers\":[],\"tickets\":[{\"itemId\":\"t1\",\"itemName\":\"Adult\",\"price\":\"1500\",\"stock\":5},{\"itemId\":\"t2\",\"itemName\":\"Child\",\"price\":\"500\",\"stock\":5}],"
                + "\"detailUrl\":\"\",\"imgHeight\":\"1\",\"imgWidth\":\"1\","
                + "\"infoCount\":{\"viewCount\":1,\"shareCount\":0,\"collectCount\":4},\"share\":{\"desc\":\"\",\"img\":\"\",\"title\":\"T\",\"url\":\"\"}}");
        program.server.answerVap("kdserver/activity.applyActivity", "{\"payActivityH5Url\":\"" + program.server.url() + "/pay/h5?order=77\"}");
        ProgramServer.signIn();
        HuoDongDetailsActivity details = Robolectric.buildActivity(HuoDongDetailsActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/activity?activityId=31"))).setup().get();
        TextView favorite = (TextView) details.findViewById(R.id.idl_txt_favorite);
        assertTrue(ProgramServer.idleUntil(() -> "4".contentEquals(favorite.getText())));
        shadowOf(Looper.getMainLooper()).idle();
        details.findViewById(R.id.tv_apply_huodong).performClick();
        Intent apply = shadowOf(details).getNextStartedActivity();
        assertTrue(apply.getDataString(), apply.getDataString().startsWith("vdidealife://idl/activity/apply"));

        SignUpInfoActivity signUp = Robolectric.buildActivity(SignUpInfoActivity.class, apply).setup().get();
        assertEquals("Hall", ((TextView) signUp.findViewById(R.id.huodong_address)).getText().toString());
        // Both tickets show, the first chosen once and the second at 0; one more adult makes the total 30.
        android.view.ViewGroup tickets = (android.view.ViewGroup) signUp.findViewById(R.id.sign_up_content_linearlayout);
        assertTrue(OnScreen.waitShown(tickets, "Adult") && OnScreen.shown(tickets, "Child"));
        TextView childCount = (TextView) tickets.getChildAt(1).findViewById(R.id.sign_up_ticket_number);
        assertTrue(OnScreen.shown(childCount, "0"));
        tickets.getChildAt(0).findViewById(R.id.sign_up_add).performClick();
        assertTrue(OnScreen.shown(tickets.getChildAt(0), "2"));
        assertTrue(OnScreen.shown(signUp.findViewById(R.id.sign_up_total_money), "30"));
        assertTrue(OnScreen.shown(signUp.getWindow().getDecorView(), "提交报名"));
        ((EditText) signUp.findViewById(R.id.sign_up_inputname)).setText("Ann");
        // A number that is no mobile number is refused before anything is sent.
        ((EditText) signUp.findViewById(R.id.sign_up_inputphone)).setText("12345");
        signUp.findViewById(R.id.conform_sign_up_info).performClick();
        assertEquals("请输入有效手机号", ShadowToast.getTextOfLatestToast());
        assertEquals("[]", program.server.stored("kdserver/activity.applyActivity"));

        ((EditText) signUp.findViewById(R.id.sign_up_inputphone)).setText("13800000000");
        shadowOf(Looper.getMainLooper()).idle();
        signUp.findViewById(R.id.conform_sign_up_info).performClick();
        assertTrue(ProgramServer.idleUntil(() -> program.server.stored("kdserver/activity.applyActivity").contains("13800000000")));
        String order = program.server.stored("kdserver/activity.applyActivity");
        assertTrue(order, order.contains("\"activityId\":\"31\"") && order.contains("t1") && order.contains("Ann"));
        assertTrue(ProgramServer.idleUntil(() -> {
            Intent next = shadowOf(signUp).peekNextStartedActivity();
            return next != null && String.valueOf(next.getData()).contains("pay%2Fh5") || next != null && String.valueOf(next.getData()).contains("pay/h5");
        }));
    }
}
