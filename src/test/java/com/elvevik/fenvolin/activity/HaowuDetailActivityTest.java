package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.fragment.HaowuDetailFragment;
import com.elvevik.fenvolin.fragment.RecommendFragmentTest;
import com.jalnelix.vap.api.kdserver.model.SearchItemDO;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** A good-stuff tag's items (kdserver search.getItemListByTag, 32 a page); a tap opens the item. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class HaowuDetailActivityTest {
    @Rule
    public OlderGatewayServer gateway = new OlderGatewayServer();
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = gateway.server;
        ServerHosts.use(server.url() + "/");
        server.answerVap("kdserver/search.getItemListByTag", "["
                + "{\"itemId\":\"i1\",\"itemTitle\":\"Cup\",\"itemPrice\":1250,\"itemMainPic\":\"http://127.0.0.1/1.jpg\"},"
                + "{\"itemId\":\"i2\",\"itemTitle\":\"Bowl\",\"itemPrice\":800}]");
    }

    private HaowuDetailActivity open() {
        return open("fenvolin://haowu/detail?tagId=7&tagGroupId=3&tagTitle=Kitchen");
    }

    private HaowuDetailActivity open(String uri) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HaowuDetailActivity.class)
                .setData(Uri.parse(uri));
        return Robolectric.buildActivity(HaowuDetailActivity.class, intent).setup().get();
    }

    @Test
    public void tagItemsLoadAndOpen() throws Exception {
        HaowuDetailActivity activity = open();
        assertEquals("Kitchen", ((TextView) activity.findViewById(R.id.tv_shop_title)).getText().toString());
        final HaowuDetailFragment items = (HaowuDetailFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment");
        assertTrue(RecommendFragmentTest.await(() -> items.getAdapter() != null && items.getAdapter().getCount() == 2));
        assertTrue(OlderRestServer.await(() -> OnScreen.find(activity.getWindow().getDecorView(), "Cup") != null));
        assertEquals("Bowl", ((SearchItemDO) items.getAdapter().getItem(1)).getItemTitle());
        String sent = server.stored("kdserver/search.getItemListByTag");
        // a tag id is sent without its group
        assertTrue(sent, sent.contains("\"tagId\":7") && sent.contains("\"tagGroupId\":0") && sent.contains("32"));

        items.onTemplateItemClick(items.getTemplateView(), null, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("i1", opened.getStringExtra("id"));
    }

    /** An empty tag id is no tag: the group's items load. */
    @Test
    public void emptyTagIdLoadsTheGroup() throws Exception {
        HaowuDetailActivity activity = open("fenvolin://haowu/detail?tagId=&tagGroupId=3&tagTitle=Kitchen");
        final HaowuDetailFragment items = (HaowuDetailFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment");
        assertTrue(RecommendFragmentTest.await(() -> items.getAdapter() != null && items.getAdapter().getCount() == 2));
        assertTrue(server.stored("kdserver/search.getItemListByTag").contains("\"tagGroupId\":3"));
    }

    @Test
    public void seenItemsAreReportedWhenTheAppLeaves() throws Exception {
        server.answerRest("api/getIdReqids", "{\"status\":{\"code\":0},\"result\":{}}");
        HaowuDetailActivity activity = open();
        final HaowuDetailFragment items = (HaowuDetailFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment");
        assertTrue(RecommendFragmentTest.await(() -> items.getAdapter() != null && items.getAdapter().getCount() == 2));
        // position 5 is past the list: skipped
        items.onGridItemsExposed(null, Arrays.asList(1, 5));
        LocalBroadcastManager.getInstance(activity).sendBroadcast(
                new Intent("com.elvevik.fenvolin.action.break_background").addCategory(Intent.CATEGORY_DEFAULT));
        assertTrue(RecommendFragmentTest.await(() -> server.stored("api/getIdReqids").contains("i2_")));
        assertTrue(!server.stored("api/getIdReqids").contains("i1_"));
    }
}
