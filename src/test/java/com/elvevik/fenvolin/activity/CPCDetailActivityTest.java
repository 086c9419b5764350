package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.fragment.CPCDetailFragment;
import com.elvevik.fenvolin.fragment.RecommendFragmentTest;
import com.jalnelix.vap.api.kdserver.model.IndexCPCDO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** A CPC theme's promoted items (kdserver index.getCpcItemList by themeCode); title from the answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class CPCDetailActivityTest {
    @Rule
    public OlderGatewayServer gateway = new OlderGatewayServer();
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = gateway.server;
        server.answerVap("kdserver/index.getCpcItemList", "{\"title\":\"Spring picks\",\"desc\":\"Fresh\",\"itemData\":["
                + "{\"itemId\":\"c1\",\"adsk\":\"a1\",\"itemName\":\"Hat\",\"price\":\"9.90\"},"
                + "{\"itemId\":\"c2\",\"itemName\":\"Scarf\",\"price\":\"19.00\"}]}");
    }

    @Test
    public void themeItemsLoadAndOpen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CPCDetailActivity.class)
                .setData(Uri.parse("fenvolin://cpc/detail?themeCode=spring"));
        CPCDetailActivity activity = Robolectric.buildActivity(CPCDetailActivity.class, intent).setup().get();
        final CPCDetailFragment items = (CPCDetailFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment");
        assertTrue(RecommendFragmentTest.await(() -> items.getAdapter() != null && items.getAdapter().getCount() == 2));
        assertTrue(OlderRestServer.await(() -> OnScreen.find(activity.getWindow().getDecorView(), "Hat") != null));
        assertEquals("Scarf", ((IndexCPCDO.CPCItem) items.getAdapter().getItem(1)).getItemName());
        assertEquals("Spring picks", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        TextView desc = (TextView) activity.findViewById(R.id.desc);
        assertEquals("Fresh", desc.getText().toString());
        assertTrue(desc.isShown());
        assertTrue(server.stored("kdserver/index.getCpcItemList").contains("spring"));

        items.onTemplateItemClick(items.getTemplateView(), null, 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("c2", opened.getStringExtra("id"));
    }

    /** Pulling to refresh twice keeps one description header. */
    @Test
    public void refreshKeepsOneDescription() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CPCDetailActivity.class)
                .setData(Uri.parse("fenvolin://cpc/detail?themeCode=spring"));
        CPCDetailActivity activity = Robolectric.buildActivity(CPCDetailActivity.class, intent).setup().get();
        final CPCDetailFragment items = (CPCDetailFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment");
        assertTrue(OlderRestServer.await(() -> OnScreen.find(activity.getWindow().getDecorView(), "Hat") != null));
        for (int pull = 2; pull <= 3; pull++) {
            items.getTemplateView().startRefresh();
            final int requests = pull;
            assertTrue(OlderRestServer.await(() -> com.alibaba.fastjson.JSON.parseArray(
                    server.stored("kdserver/index.getCpcItemList")).size() == requests));
            for (int settle = 0; settle < 40; settle++) {
                Thread.sleep(25);
                shadowOf(android.os.Looper.getMainLooper()).idle();
            }
        }
        assertEquals(1, countShown(activity.getWindow().getDecorView(), "Fresh"));
    }

    /** Recreated, e.g. on rotation, the screen keeps one detail list. */
    @Test
    public void recreatedScreenKeepsOneList() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CPCDetailActivity.class)
                .setData(Uri.parse("fenvolin://cpc/detail?themeCode=spring"));
        CPCDetailActivity activity = Robolectric.buildActivity(CPCDetailActivity.class, intent).setup().recreate().get();
        assertEquals(1, ((android.view.ViewGroup) activity.findViewById(R.id.main_content_frame)).getChildCount());
    }

    private static int countShown(android.view.View view, String text) {
        int count = view instanceof TextView && text.equals(((TextView) view).getText().toString()) && OnScreen.visible(view) ? 1 : 0;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            count += countShown(((android.view.ViewGroup) view).getChildAt(i), text);
        }
        return count;
    }
}
