package com.elvevik.fenvolin.ui.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.ProgramServer;
import com.elvevik.fenvolin.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Signed in, "my events" lists activity.registedActivityList; a row opens its ticket. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.elvevik.fenvolin.application.IDLApplication.class)
public class MyActivitiesActivityTest {
    @Rule
    public ProgramServer program = new ProgramServer();

    @Test
    public void listsTheRegisteredEvents() throws Exception {
        program.server.answerVap("kdserver/activity.registedActivityList",
                "{\"page\":1,\"pageSize\":10,\"registedActivityDO\":[{\"activityId\":31,\"title\":\"Tea walk\","
                        + "\"startTime\":\"05-01\",\"endTime\":\"05-02\",\"mainContractId\":\"c-7\",\"activityImg\":\"\","
                        + "\"ticketStatus\":1,\"amount\":2}]}");
        ProgramServer.signIn();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/my/activitylist"));
        MyActivitiesActivity activity = Robolectric.buildActivity(MyActivitiesActivity.class, intent).setup().get();
        assertTrue(OnScreen.waitShown(activity.getWindow().getDecorView(), "Tea walk"));
        assertTrue(OnScreen.waitShown(activity.getWindow().getDecorView(), "2张门票"));
        android.support.design.widget.CollapsingToolbarLayout title = activity.findViewById(R.id.collapsing_toolbar_layout);
        assertTrue(OnScreen.visible(title));
        assertEquals(activity.getString(R.string.activity), String.valueOf(title.getTitle()));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.idl_rec);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent ticket = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertTrue(ticket.getDataString(), ticket.getDataString().startsWith("vdidealife://idl/my/activitydetail"));
        assertTrue(ticket.getDataString().contains("c-7"));
    }

    /** No registered event: the empty hint shows. */
    @Test
    public void showsTheEmptyHint() throws Exception {
        program.server.answerVap("kdserver/activity.registedActivityList", "{\"page\":1,\"pageSize\":10,\"registedActivityDO\":[]}");
        ProgramServer.signIn();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/my/activitylist"));
        MyActivitiesActivity activity = Robolectric.buildActivity(MyActivitiesActivity.class, intent).setup().get();
        assertTrue(OnScreen.waitShown(activity.getWindow().getDecorView(), activity.getString(R.string.my_activity_empty)));
    }

    /** Rows stand 10dp apart; a login broadcast reloads them with that gap, and a row reloaded as status 2 shows 未参加. */
    @Test
    public void reloadKeepsTheGapAndShowsTheLabel() throws Exception {
        program.server.answerVap("kdserver/activity.registedActivityList", "{\"registedActivityDO\":" + events(1, 2, 6) + "}");
        ProgramServer.signIn();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/my/activitylist"));
        MyActivitiesActivity activity = Robolectric.buildActivity(MyActivitiesActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.idl_rec);
        assertTrue(OnScreen.waitShown(list, "Event 2"));
        int gap = activity.getResources().getDimensionPixelSize(R.dimen.space_10);
        assertEquals(gap, gapBelowFirstRow(list));
        program.server.answerVap("kdserver/activity.registedActivityList", "{\"registedActivityDO\":" + events(1, 2, 2) + "}");
        activity.sendBroadcast(new Intent("login_or_register_finish").putExtra("code", 1));
        assertTrue(OnScreen.waitShown(list, activity.getString(R.string.not_attend)));
        assertEquals(gap, gapBelowFirstRow(list));
    }

    /** After page 2 failed, the footer's retry asks for page 2 again and its rows show. */
    @Test
    public void retryLoadsTheFailedPage() throws Exception {
        java.io.File pages = new java.io.File(program.server.dataDir(), "store/pages.json");
        pages.getParentFile().mkdirs();
        java.nio.file.Files.write(pages.toPath(), ("[{\"page\":1,\"rows\":" + events(1, 10, 1) + "}]").getBytes("UTF-8"));
        program.server.rules("{\"kdserver/activity.registedActivityList\":[{\"match\":\"pages\",\"fields\":[\"page\"],"
                + "\"refuse\":{\"code\":500,\"message\":\"down\"}}]}");
        program.server.answerVap("kdserver/activity.registedActivityList", "{\"registedActivityDO\":\"$match.rows\"}");
        ProgramServer.signIn();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/my/activitylist"));
        MyActivitiesActivity activity = Robolectric.buildActivity(MyActivitiesActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.idl_rec);
        String retry = activity.getString(R.string.idl_load_more_error);
        assertTrue(OnScreen.waitShown(list, "Event 1"));
        // Scrolled to the end, the next frame asks for page 2, which fails.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(list.getWidth(), list.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        assertTrue(OnScreen.waitShown(list, retry));
        java.nio.file.Files.write(pages.toPath(), ("[{\"page\":2,\"rows\":" + events(11, 20, 1) + "},{\"page\":3,\"rows\":[]}]").getBytes("UTF-8"));
        OnScreen.find(list, retry).performClick();
        assertTrue(OnScreen.scrollUntilShown(list, "Event 11"));
    }

    private static String events(int from, int to, int status) {
        StringBuilder rows = new StringBuilder("[");
        for (int i = from; i <= to; i++) {
            rows.append(i > from ? "," : "").append("{\"activityId\":").append(i).append(",\"title\":\"Event ").append(i)
                    .append("\",\"startTime\":\"05-01\",\"endTime\":\"05-02\",\"mainContractId\":\"c-").append(i)
                    .append("\",\"activityImg\":\"\",\"ticketStatus\":").append(status).append(",\"amount\":1}");
        }
        return rows.append("]").toString();
    }

    private static int gapBelowFirstRow(RecyclerView list) {
        return list.findViewHolderForAdapterPosition(1).itemView.getTop() - list.findViewHolderForAdapterPosition(0).itemView.getBottom();
    }
}
