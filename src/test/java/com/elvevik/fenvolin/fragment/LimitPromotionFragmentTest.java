package com.elvevik.fenvolin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.ProductDetailActivity;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.net.PromotionTab;
import com.elvevik.fenvolin.view.LoadingInfoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** Limited-time promotions (PreferenceItemsRequest), shown from the cache first (nothing hosts the page: a plain FragmentActivity does). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class LimitPromotionFragmentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(tmp.newFolder());
        ServerHosts.use(server.url() + "/");
    }

    /** Products p1, p2 on sale for another hour or two, and ended ones (endedIds). */
    private void answer(String... endedIds) throws Exception {
        long now = System.currentTimeMillis();
        StringBuilder items = new StringBuilder()
                .append("{\"itemId\":\"p1\",\"imgUrl\":\"http://127.0.0.1/1.jpg\",\"price\":\"9.90\",\"promotion\":{\"status\":2,\"endTime\":").append(now + 3600000).append("}},")
                .append("{\"itemId\":\"p2\",\"imgUrl\":\"http://127.0.0.1/2.jpg\",\"price\":\"19.90\",\"promotion\":{\"status\":2,\"endTime\":").append(now + 7200000).append("}}");
        for (String id : endedIds) {
            items.append(",{\"itemId\":\"").append(id).append("\",\"price\":\"1.00\",\"promotion\":{\"status\":2,\"endTime\":").append(now - 1000).append("}}");
        }
        server.answerRest("api/promotion/getItems", "{\"status\":{\"code\":0},\"result\":{\"currentTime\":" + now
                + ",\"minTimeStamp\":100,\"maxTimeStamp\":200,\"items\":[" + items + "]}}");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static ActivityController<FragmentActivity> host(String domain) {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        PromotionTab tab = new PromotionTab();
        tab.domainName = domain;
        Bundle args = new Bundle();
        args.putSerializable("param", tab);
        LimitPromotionFragment page = new LimitPromotionFragment();
        page.setArguments(args);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return host;
    }

    @Test
    public void promotionsAreListedWithTheirCountdownAndOpen() throws Exception {
        answer();
        FragmentActivity host = host("limit").get();
        ListView list = (ListView) host.findViewById(R.id.list_view);
        assertTrue(RecommendFragmentTest.await(() -> list.getAdapter().getCount() == 2));
        assertTrue(RecommendFragmentTest.await(() -> OnScreen.shown(list, "距结束")));
        String sent = server.stored("api/promotion/getItems");
        assertTrue(sent, sent.contains("\"domainName\":\"limit\"") && sent.contains("\"limit\":\"24\""));
        TextView countdown = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.countdown_text);
        assertTrue(countdown.getText().toString(), countdown.getText().toString().startsWith("距结束 0"));

        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p2", next.getStringExtra("id"));
    }

    @Test
    public void keptPromotionsAreShownWithoutARequestLeavingOutEndedOnes() throws Exception {
        answer("p3");
        ActivityController<FragmentActivity> first = host("cached");
        ListView firstList = (ListView) first.get().findViewById(R.id.list_view);
        assertTrue(RecommendFragmentTest.await(() -> firstList.getAdapter().getCount() == 3));
        first.pause().stop().destroy();

        ListView list = (ListView) host("cached").get().findViewById(R.id.list_view);
        assertTrue(RecommendFragmentTest.await(() -> list.getAdapter().getCount() == 2));
        assertEquals(1, JSON.parseArray(server.stored("api/promotion/getItems")).size());
    }

    @Test
    public void aFailedLoadOffersARetry() throws Exception {
        FragmentActivity host = host("retry").get();
        LoadingInfoView loading = (LoadingInfoView) host.findViewById(R.id.loading_info_view);
        TextView message = (TextView) loading.findViewById(R.id.loading_faild_textView1);
        assertTrue(RecommendFragmentTest.await(() -> message.getText().toString().endsWith("点击重试")));

        answer();
        loading.performClick();
        ListView list = (ListView) host.findViewById(R.id.list_view);
        assertTrue(RecommendFragmentTest.await(() -> list.getAdapter().getCount() == 2));
        assertEquals(View.VISIBLE, list.getVisibility());
    }
}
