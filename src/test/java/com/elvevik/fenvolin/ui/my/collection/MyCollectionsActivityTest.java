package com.elvevik.fenvolin.ui.my.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.R;

import java.util.ArrayList;

import com.elvevik.fenvolin.ProgramServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** I23: signed in, "my collections" lists what collect.getCollectInfoList answers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.elvevik.fenvolin.application.IDLApplication.class)
public class MyCollectionsActivityTest {
    @Rule
    public ProgramServer program = new ProgramServer();

    @Test
    public void listsTheCollections() throws Exception {
        program.server.answerVap("kdserver/collect.getCollectInfoList",
                "[{\"infoId\":11,\"type\":1,\"title\":\"Kept idea\",\"imgUrl\":\"http://img/1.jpg\",\"desc\":\"\"}]");
        ProgramServer.signIn();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/my/collectlist"));
        Activity activity = Robolectric.buildActivity(MyCollectionsActivity.class, intent).setup().get();
        assertTrue(OnScreen.waitShown(activity.getWindow().getDecorView(), "Kept idea"));
        android.support.design.widget.CollapsingToolbarLayout title = activity.findViewById(R.id.collapsing_toolbar_layout);
        assertTrue(OnScreen.visible(title));
        assertEquals(activity.getString(R.string.collection), String.valueOf(title.getTitle()));
        // The row covers its swipe menu, and a tap on it opens the idea.
        View row = activity.findViewById(R.id.content_view);
        assertTrue(OnScreen.visible(row) && row.getBackground() != null);
        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue(String.valueOf(next), next != null && next.getDataString().contains("11"));
    }

    /** I23: the row's delete menu cancels the collection on the server and takes the row off the list. */
    @Test
    public void deletesACollection() throws Exception {
        // The list answers what the server keeps; cancelling removes it from there.
        java.io.File store = new java.io.File(program.server.dataDir(), "store/collects.json");
        store.getParentFile().mkdirs();
        java.nio.file.Files.write(store.toPath(), ("[{\"infoId\":11,\"type\":1,\"title\":\"Kept idea\","
                + "\"imgUrl\":\"http://img/1.jpg\",\"desc\":\"\"}]").getBytes("UTF-8"));
        program.server.answerVap("kdserver/collect.getCollectInfoList", "\"$store:collects\"");
        program.server.answerVap("kdserver/collect.cancelInfoCollect", "{\"check\":true}");
        program.server.rules("{\"kdserver/collect.cancelInfoCollect\":[{\"remove\":\"collects\",\"by\":\"infoId\"}]}");
        ProgramServer.signIn();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/my/collectlist"));
        MyCollectionsActivity activity = Robolectric.buildActivity(MyCollectionsActivity.class, intent).setup().get();
        assertTrue(ProgramServer.waitForText(activity.getWindow().getDecorView(), "Kept idea"));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.idl_rec);
        ArrayList<View> menus = new ArrayList<>();
        list.findViewsWithText(menus, activity.getString(R.string.delete), View.FIND_VIEWS_WITH_TEXT);
        menus.get(0).performClick();
        assertTrue(ProgramServer.idleUntil(() -> program.server.stored("kdserver/collect.cancelInfoCollect").contains("\"infoId\":11")));
        assertTrue(ProgramServer.idleUntil(() -> activity.adapter.getItemCount() == 0));
    }
}
