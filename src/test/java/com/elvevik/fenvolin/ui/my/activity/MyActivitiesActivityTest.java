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

/** I21: signed in, "my events" lists activity.registedActivityList; a row opens its ticket. */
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
}
