package com.elvevik.fenvolin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.alibaba.fastjson.JSON;
import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.OlderRestServer;
import com.elvevik.fenvolin.activity.ProductDetailActivity;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.model.Product;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** "guess you like" shows its category's products on the item wall; a tap opens one, a long press likes one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class GuessFavBabyFragmentTest {

    @Rule
    public OlderRestServer rest = new OlderRestServer();

    @Test
    public void productsAreShownAndLiked() throws Exception {
        rest.server.answerRest("api/item/getStreetProducts", "{\"status\":{\"code\":0},\"result\":{"
                + "\"maxTimestamp\":300,\"minTimestamp\":100,\"products\":["
                + "{\"id\":\"p1\",\"imageUrl\":\"\",\"price\":\"19.9\",\"width\":200,\"height\":300},"
                + "{\"id\":\"p2\",\"imageUrl\":\"\",\"price\":\"5\",\"width\":200,\"height\":200},"
                + "{\"id\":\"p3\",\"imageUrl\":\"\",\"price\":\"8\",\"width\":200,\"height\":100}]}}");
        rest.server.answerRest("api/collect/addCollectItems", "{\"status\":{\"code\":0},\"result\":true}");
        Bundle args = new Bundle();
        args.putString("categoryID", "c7");
        final GuessFavBabyFragment guess = shown(args);

        assertTrue(OlderRestServer.await(() -> guess.waterfallView.getProductCount() == 3
                && guess.waterfallView.getGridWall().getChildCount() == 3));
        assertTrue(OlderRestServer.await(() -> OnScreen.shown(guess.getView(), "19.9")));
        String sent = rest.server.stored("api/item/getStreetProducts");
        assertTrue(sent, sent.contains("\"taobao_category_id\":\"c7\"") && sent.contains("\"minTimeStamp\":\"0\""));

        guess.waterfallView.getGridWall().getChildAt(1).performClick();
        Intent detail = shadowOf(guess.getActivity()).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("p2", detail.getStringExtra("id"));

        guess.waterfallView.getGridWall().getChildAt(0).performLongClick();
        assertTrue(OlderRestServer.await(() -> rest.server.stored("api/collect/addCollectItems").contains("\"itemIds\":\"p1\"")));
    }

    /** A cluster tile opens its link. */
    @Test
    public void clusterOpensItsLink() throws Exception {
        rest.server.answerRest("api/item/getStreetProducts", "{\"status\":{\"code\":0},\"result\":{"
                + "\"maxTimestamp\":300,\"minTimestamp\":100,\"products\":[{\"id\":\"k1\",\"type\":\"cluster\","
                + "\"imageUrl\":\"\",\"url\":\"http://shop.example/cluster/k1\",\"price\":\"19.9\",\"width\":200,\"height\":300}]}}");
        final GuessFavBabyFragment guess = shown(new Bundle());
        assertTrue(OlderRestServer.await(() -> guess.waterfallView.getGridWall().getChildCount() == 1));

        guess.waterfallView.getGridWall().getChildAt(0).performClick();
        Intent opened = shadowOf(guess.getActivity()).getNextStartedActivity();
        assertEquals("http://shop.example/cluster/k1", opened.getStringExtra("url"));
    }

    /** At the end of the wall, a pull up of 300 px, let go, asks for the items older than the oldest shown. */
    @Test
    public void pullUpAtTheEndLoadsOlderItems() throws Exception {
        rest.server.answerRest("api/item/getStreetProducts", page(0, 18, 500));
        final GuessFavBabyFragment guess = shown(new Bundle());
        assertTrue(OlderRestServer.await(() -> guess.waterfallView.getGridWall().getChildCount() > 0));

        pullUpAtTheEnd(guess);
        assertTrue(OlderRestServer.await(() -> rest.server.stored("api/item/getStreetProducts").contains("\"maxTimeStamp\":\"500\"")));
    }

    /** A second pull up before the older items came asks nothing; once they came, the next pull asks again. */
    @Test
    public void pullUpWhileOlderItemsLoadAsksOnce() throws Exception {
        rest.server.answerRest("api/item/getStreetProducts", page(0, 20, 2210));
        final GuessFavBabyFragment guess = shown(new Bundle());
        assertTrue(OlderRestServer.await(() -> guess.waterfallView.getProductCount() == 20
                && guess.waterfallView.getGridWall().getChildCount() > 0));

        rest.server.answerRest("api/item/getStreetProducts", page(20, 24, 2100));
        pullUpAtTheEnd(guess);
        pullUpAtTheEnd(guess);
        assertTrue(OlderRestServer.await(() -> guess.waterfallView.getProductCount() >= 24));
        rest.server.answerRest("api/item/getStreetProducts", page(24, 28, 2000));
        pullUpAtTheEnd(guess);
        assertTrue(OlderRestServer.await(() -> rest.server.stored("api/item/getStreetProducts").contains("\"maxTimeStamp\":\"2100\"")
                && "p27".equals(((Product) guess.waterfallView.getProducts().get(guess.waterfallView.getProductCount() - 1)).id)));
        assertEquals(28, guess.waterfallView.getProductCount());
    }

    /** With load more off (the last page came), a pull up asks nothing and leaves the next pull at the top free to refresh. */
    @Test
    public void pullAtTheTopRefreshesAfterAPullUpPastTheLastPage() throws Exception {
        rest.server.answerRest("api/item/getStreetProducts", page(0, 20, 2210));
        final GuessFavBabyFragment guess = shown(new Bundle());
        assertTrue(OlderRestServer.await(() -> guess.waterfallView.getGridWall().getChildCount() > 0));

        guess.waterfallView.setLoadMoreEnabled(false);
        pullUpAtTheEnd(guess);
        pullDownAtTheTop(guess);
        assertTrue(OlderRestServer.await(() -> rest.server.stored("api/item/getStreetProducts")
                .contains("\"minTimeStamp\":\"3000\"")));
    }

    /** Shown from the cache a former page kept, a pull up at the end still asks for older items and gets them. */
    @Test
    public void pullUpOverCachedItemsLoadsOlderItems() throws Exception {
        rest.server.answerRest("api/item/getStreetProducts", page(0, 20, 2210));
        // A category of its own, so the list it keeps is no other case's.
        Bundle args = new Bundle();
        args.putString("categoryID", "c9");
        ActivityController<FragmentActivity> formerHost = Robolectric.buildActivity(FragmentActivity.class).setup();
        final GuessFavBabyFragment former = new GuessFavBabyFragment();
        former.setArguments(args);
        formerHost.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, former).commitNow();
        assertTrue(OlderRestServer.await(() -> former.waterfallView.getProductCount() == 20));
        formerHost.pause().stop().destroy();

        final GuessFavBabyFragment guess = shown(args);
        assertTrue(OlderRestServer.await(() -> guess.waterfallView.getProductCount() == 20
                && guess.waterfallView.getGridWall().getChildCount() > 0));
        assertEquals(1, JSON.parseArray(rest.server.stored("api/item/getStreetProducts")).size());

        rest.server.answerRest("api/item/getStreetProducts", page(20, 24, 2100));
        pullUpAtTheEnd(guess);
        assertTrue(OlderRestServer.await(() -> guess.waterfallView.getProductCount() == 24));
        assertEquals(String.valueOf(Long.MAX_VALUE), JSON.parseArray(rest.server.stored("api/item/getStreetProducts"))
                .getJSONObject(1).getString("maxTimeStamp"));
    }

    /** An answer with the products p{from} to p{to - 1}, the oldest at oldest. */
    private static String page(int from, int to, long oldest) {
        StringBuilder products = new StringBuilder();
        for (int i = from; i < to; i++) {
            products.append(i == from ? "" : ",").append("{\"id\":\"p").append(i)
                    .append("\",\"imageUrl\":\"\",\"price\":\"9\",\"width\":200,\"height\":300}");
        }
        return "{\"status\":{\"code\":0},\"result\":{\"maxTimestamp\":3000,\"minTimestamp\":" + oldest
                + ",\"products\":[" + products + "]}}";
    }

    /** The fragment with args, added to a started host. */
    private static GuessFavBabyFragment shown(Bundle args) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GuessFavBabyFragment guess = new GuessFavBabyFragment();
        guess.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, guess).commitNow();
        return guess;
    }

    /** Scrolls the wall to its end and pulls 300 px up there, let go. */
    private static void pullUpAtTheEnd(GuessFavBabyFragment guess) {
        ScrollView wall = (ScrollView) guess.getView().findViewById(R.id.content_layout);
        wall.scrollTo(0, wall.getChildAt(0).getHeight());
        drag(wall, 400, -30);
    }

    /** Scrolls the wall to its top and pulls 300 px down there, let go. */
    private static void pullDownAtTheTop(GuessFavBabyFragment guess) {
        ScrollView wall = (ScrollView) guess.getView().findViewById(R.id.content_layout);
        wall.scrollTo(0, 0);
        drag(wall, 100, 30);
    }

    /** A finger down at y, ten moves of step px, and up. */
    private static void drag(ScrollView wall, int y, int step) {
        long t = SystemClock.uptimeMillis();
        wall.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 10; i++) {
            wall.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 100, y + i * step, 0));
        }
        wall.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 100, y + 10 * step, 0));
    }
}
