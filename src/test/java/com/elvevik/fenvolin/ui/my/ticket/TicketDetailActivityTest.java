package com.elvevik.fenvolin.ui.my.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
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

/** The ticket of a registered event: its details, the fee and the ticket's QR code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.elvevik.fenvolin.application.IDLApplication.class)
public class TicketDetailActivityTest {
    @Rule
    public ProgramServer program = new ProgramServer();

    @Test
    public void showsTheTicketAndItsQrCode() throws Exception {
        program.server.answerVap("kdserver/activity.registedActivityDetail",
                "{\"activityId\":31,\"address\":\"Park gate\",\"endTime\":\"05-02\",\"gmtCreate\":\"04-20\",\"orderId\":9001,"
                        + "\"price\":2000,\"qrCode\":\"ticket-9001\",\"startTime\":\"05-01\",\"ticketStatus\":2,\"title\":\"Tea walk\","
                        + "\"totalNum\":2,\"lat\":\"31.2\",\"lng\":\"121.4\",\"buyerTickets\":[{\"ticketTitle\":\"Adult\",\"ticketPrice\":1000,\"ticketNum\":2}]}");
        ProgramServer.signIn();
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("vdidealife://idl/my/activitydetail?activityId=31&mainContractId=c-7"));
        TicketDetailActivity activity = Robolectric.buildActivity(TicketDetailActivity.class, intent).setup().get();
        assertTrue(OnScreen.waitShown(activity.getWindow().getDecorView(), "Tea walk"));
        assertTrue(OnScreen.waitShown(activity.getWindow().getDecorView(), "Park gate"));
        assertTrue(program.server.stored("kdserver/activity.registedActivityDetail").contains("c-7"));
        // Status 2's button is the refund action.
        assertEquals("退款", ((TextView) activity.findViewById(R.id.bottom_txt)).getText().toString());
        ImageView qr = (ImageView) activity.findViewById(R.id.ticket_qr_code);
        assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());
        assertTrue(OnScreen.visible(qr) && OnScreen.visible(activity.findViewById(R.id.bottom_txt)));
    }

    private static String ticket(int status) {
        return "{\"activityId\":31,\"address\":\"Park gate\",\"endTime\":\"05-02\",\"gmtCreate\":\"04-20\",\"orderId\":9001,"
                + "\"price\":2000,\"qrCode\":\"ticket-9001\",\"startTime\":\"05-01\",\"ticketStatus\":" + status + ",\"title\":\"Tea walk\","
                + "\"totalNum\":2,\"lat\":\"31.2\",\"lng\":\"121.4\",\"buyerTickets\":[{\"ticketTitle\":\"Adult\",\"ticketPrice\":1000,\"ticketNum\":2}]}";
    }

    /** A status changed on return (1, then 2, then 1 again) shows the new button, with the ticket rows once. */
    @Test
    public void aChangedStatusShowsTheRowsOnce() throws Exception {
        program.server.answerVap("kdserver/activity.registedActivityDetail", ticket(1));
        ProgramServer.signIn();
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("vdidealife://idl/my/activitydetail?activityId=31&mainContractId=c-7"));
        org.robolectric.android.controller.ActivityController<TicketDetailActivity> controller =
                Robolectric.buildActivity(TicketDetailActivity.class, intent).setup();
        android.view.View root = controller.get().getWindow().getDecorView();
        assertTrue(OnScreen.waitShown(root, controller.get().getString(R.string.to_pay)));
        program.server.answerVap("kdserver/activity.registedActivityDetail", ticket(2));
        controller.pause().resume();
        assertTrue(OnScreen.waitShown(root, controller.get().getString(R.string.refund)));
        root.findViewById(R.id.content_view).scrollTo(0, root.findViewById(R.id.ticket_expandable_view).getTop());
        assertTrue(OnScreen.shown(root, "2张"));
        program.server.answerVap("kdserver/activity.registedActivityDetail", ticket(1));
        controller.pause().resume();
        assertTrue(OnScreen.waitShown(root, controller.get().getString(R.string.to_pay)));
        root.findViewById(R.id.content_view).scrollTo(0, root.findViewById(R.id.ticket_expandable_view).getTop());
        assertTrue(OnScreen.shown(root, "2张"));
    }
}
