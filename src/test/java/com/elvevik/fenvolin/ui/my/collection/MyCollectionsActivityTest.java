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

/** Signed in, "my collections" lists what collect.getCollectInfoList answers. */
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

    /** The row's delete menu cancels the collection on the server and takes the row off the list. */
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

    /** Rows stand 10dp apart, and stay so after a login broadcast reloads them. */
    @Test
    public void loginBroadcastKeepsTheGap() throws Exception {
        program.server.answerVap("kdserver/collect.getCollectInfoList", collections(1, 2, "Kept"));
        ProgramServer.signIn();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/my/collectlist"));
        Activity activity = Robolectric.buildActivity(MyCollectionsActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.idl_rec);
        assertTrue(OnScreen.waitShown(list, "Kept 2"));
        program.server.answerVap("kdserver/collect.getCollectInfoList", collections(1, 2, "Saved"));
        activity.sendBroadcast(new Intent("login_or_register_finish").putExtra("code", 1));
        assertTrue(OnScreen.waitShown(list, "Saved 2"));
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.space_10),
                list.getChildAt(1).getTop() - list.getChildAt(0).getBottom());
    }

    /** With nothing kept, the hint shows the favourite icon it tells the user to tap. */
    @Test
    public void emptyHintShowsTheFavouriteIcon() throws Exception {
        program.server.answerVap("kdserver/collect.getCollectInfoList", "[]");
        ProgramServer.signIn();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/my/collectlist"));
        Activity activity = Robolectric.buildActivity(MyCollectionsActivity.class, intent).setup().get();
        assertTrue(OnScreen.waitShown(activity.getWindow().getDecorView(), "若看到喜欢的内容"));
        android.text.Spanned hint = (android.text.Spanned) OnScreen.find(activity.getWindow().getDecorView(), "若看到喜欢的内容").getText();
        android.text.style.ImageSpan[] icons = hint.getSpans(0, hint.length(), android.text.style.ImageSpan.class);
        android.graphics.drawable.Drawable icon = ((android.graphics.drawable.LayerDrawable) icons[0].getDrawable()).getDrawable(0);
        android.graphics.drawable.GradientDrawable favourite = (android.graphics.drawable.GradientDrawable) activity.getDrawable(R.drawable.ic_favorite);
        assertEquals(favourite.getColor().getDefaultColor(), ((android.graphics.drawable.GradientDrawable) icon).getColor().getDefaultColor());
    }

    /** After page 2 failed, the footer's retry asks for page 2 again and its rows show. */
    @Test
    public void retryLoadsTheFailedPage() throws Exception {
        java.io.File pages = new java.io.File(program.server.dataDir(), "store/pages.json");
        pages.getParentFile().mkdirs();
        java.nio.file.Files.write(pages.toPath(), ("[{\"page\":1,\"rows\":" + collections(1, 10, "Kept") + "}]").getBytes("UTF-8"));
        program.server.rules("{\"kdserver/collect.getCollectInfoList\":[{\"match\":\"pages\",\"fields\":[\"page\"],"
                + "\"refuse\":{\"code\":500,\"message\":\"down\"}}]}");
        program.server.answerVap("kdserver/collect.getCollectInfoList", "\"$match.rows\"");
        ProgramServer.signIn();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/my/collectlist"));
        Activity activity = Robolectric.buildActivity(MyCollectionsActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.idl_rec);
        String retry = activity.getString(R.string.idl_load_more_error);
        assertTrue(OnScreen.waitShown(list, "Kept 1"));
        // Scrolled to the end, the next frame asks for page 2, which fails.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(list.getWidth(), list.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        assertTrue(OnScreen.waitShown(list, retry));
        java.nio.file.Files.write(pages.toPath(), ("[{\"page\":2,\"rows\":" + collections(11, 20, "Kept") + "},{\"page\":3,\"rows\":[]}]").getBytes("UTF-8"));
        OnScreen.find(list, retry).performClick();
        assertTrue(OnScreen.scrollUntilShown(list, "Kept 11"));
    }

    /** A delete while page 2 has failed fetches the row that moved up into page 1, so the retry skips none. */
    @Test
    public void deleteAfterAFailedPageFetchesTheRowThatMovedUp() throws Exception {
        java.io.File pages = new java.io.File(program.server.dataDir(), "store/pages.json");
        pages.getParentFile().mkdirs();
        java.nio.file.Files.write(pages.toPath(), ("[{\"page\":1,\"pageSize\":10,\"rows\":" + collections(1, 10, "Kept") + "},"
                + "{\"page\":10,\"pageSize\":1,\"rows\":" + collections(11, 11, "Kept") + "}]").getBytes("UTF-8"));
        program.server.rules("{\"kdserver/collect.getCollectInfoList\":[{\"match\":\"pages\",\"fields\":[\"page\",\"pageSize\"],"
                + "\"refuse\":{\"code\":500,\"message\":\"down\"}}]}");
        program.server.answerVap("kdserver/collect.getCollectInfoList", "\"$match.rows\"");
        program.server.answerVap("kdserver/collect.cancelInfoCollect", "{\"check\":true}");
        ProgramServer.signIn();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/my/collectlist"));
        MyCollectionsActivity activity = Robolectric.buildActivity(MyCollectionsActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.idl_rec);
        assertTrue(OnScreen.waitShown(list, "Kept 1"));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(list.getWidth(), list.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        assertTrue(OnScreen.waitShown(list, activity.getString(R.string.idl_load_more_error)));
        org.greenrobot.eventbus.EventBus.getDefault().post(new DeleteEvent(0));
        assertTrue(ProgramServer.idleUntil(() -> activity.adapter.getItemCount() == 10
                && ((com.elvevik.fenvolin.data.model.response.CollectionItem) activity.adapter.getItem(9)).infoId() == 11));
    }

    private static String collections(int from, int to, String title) {
        StringBuilder rows = new StringBuilder("[");
        for (int i = from; i <= to; i++) {
            rows.append(i > from ? "," : "").append("{\"infoId\":").append(i).append(",\"type\":1,\"title\":\"")
                    .append(title).append(" ").append(i).append("\",\"imgUrl\":\"http://img/1.jpg\",\"desc\":\"\"}");
        }
        return rows.append("]").toString();
    }
}
