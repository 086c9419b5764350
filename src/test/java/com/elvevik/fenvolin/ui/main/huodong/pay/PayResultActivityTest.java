package com.elvevik.fenvolin.ui.main.huodong.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.elvevik.fenvolin.ProgramServer;
import com.elvevik.fenvolin.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** After payment, activity.paySuccessful gives the order; the page shows it with the ticket's QR code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.elvevik.fenvolin.application.IDLApplication.class)
public class PayResultActivityTest {
    @Rule
    public ProgramServer program = new ProgramServer();

    @Test
    public void showsThePaidOrderAndItsQrCode() throws Exception {
        program.server.answerVap("kdserver/activity.paySuccessful", "{\"activityId\":\"31\",\"title\":\"Tea walk\",\"gmtCreate\":\"04-20\","
                + "\"orderId\":\"9001\",\"price\":3000,\"qrCode\":\"ticket-9001\",\"totalNum\":2,"
                + "\"buyerTickets\":[{\"ticketTitle\":\"Adult\",\"ticketNum\":2,\"ticketPrice\":1500}]}");
        ProgramServer.signIn();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/activity/paysuccess"))
                .putExtra("orderId", "c-7");
        PayResultActivity activity = Robolectric.buildActivity(PayResultActivity.class, intent).setup().get();
        assertTrue(com.elvevik.fenvolin.OnScreen.waitShown(activity.getWindow().getDecorView(), "Tea walk"));
        assertTrue(ProgramServer.waitForText(activity.getWindow().getDecorView(), "9001"));
        assertTrue(program.server.stored("kdserver/activity.paySuccessful").contains("c-7"));
        ImageView qr = (ImageView) activity.findViewById(R.id.pay_success_qr_code);
        assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());
        assertTrue(qr.isShown() && qr.getGlobalVisibleRect(new android.graphics.Rect()) && qr.getHeight() > 0);
    }

    /** An answer without the order's details falls back to the pay page's own success url. */
    @Test
    public void incompleteAnswerOpensTheSuccessUrl() throws Exception {
        program.server.answerVap("kdserver/activity.paySuccessful", "{\"activityId\":\"31\",\"title\":\"Tea walk\"}");
        ProgramServer.signIn();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/activity/paysuccess"))
                .putExtra("orderId", "c-7").putExtra("paySuccessUrl", "vdidealife://idl/my/activitylist");
        PayResultActivity activity = Robolectric.buildActivity(PayResultActivity.class, intent).setup().get();
        assertTrue(ProgramServer.idleUntil(activity::isFinishing));
        boolean opened = false;
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            opened |= "vdidealife://idl/my/activitylist".equals(next.getDataString());
        }
        assertTrue(opened);
    }
}
