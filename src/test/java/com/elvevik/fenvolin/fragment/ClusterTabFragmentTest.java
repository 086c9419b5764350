package com.elvevik.fenvolin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.ProductClusterActivity;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.request.FavCluster;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import stubserver.StubServer;

/** The favourite clusters (FavClusterListRequest); a long press enters edit mode and removes the selected one (nothing hosts the tab: a plain FragmentActivity does). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class ClusterTabFragmentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(tmp.newFolder());
        ServerHosts.use(server.url() + "/");
        server.answerRest("api/collect/getCollectClusters", "{\"status\":{\"code\":0},\"result\":{\"max_time\":\"0\",\"items\":["
                + "{\"id\":\"c1\",\"title\":\"Dresses\",\"imgUrl\":\"http://127.0.0.1/1.jpg\",\"count\":3},"
                + "{\"id\":\"c2\",\"title\":\"Shoes\",\"imgUrl\":\"http://127.0.0.1/2.jpg\",\"count\":5}]}}");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void clustersAreListedOpenedAndRemovedInEditMode() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ClusterTabFragment tab = new ClusterTabFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ListView list = (ListView) ((ViewGroup) host.findViewById(R.id.listLayout)).getChildAt(0);
        assertTrue(RecommendFragmentTest.await(() -> tab.adapter != null && tab.adapter.getCount() == 2));
        assertTrue(server.stored("api/collect/getCollectClusters").contains("\"limit\":\"50\""));
        assertTrue(RecommendFragmentTest.await(() -> OnScreen.shown(tab.getView(), "Dresses")));

        int first = list.getHeaderViewsCount();
        list.performItemClick(list.getChildAt(0), first, first);
        assertEquals(ProductClusterActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        list.getOnItemLongClickListener().onItemLongClick(list, null, first, first);
        PopupWindow popup = ReflectionHelpers.getField(tab, "popupWindow");
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.deleteBtn).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, tab.adapter.getCount());
        assertEquals("c2", ((FavCluster) tab.adapter.getItem(0)).id);
        assertTrue(!popup.isShowing());
    }

    @Test
    public void loadMoreAddsTheNextPageBelowTheFirst() throws Exception {
        server.answerRest("api/collect/getCollectClusters", "{\"status\":{\"code\":0},\"result\":{\"max_time\":\"t1\",\"items\":["
                + "{\"id\":\"c1\",\"title\":\"Dresses\",\"count\":3},{\"id\":\"c2\",\"title\":\"Shoes\",\"count\":5}]}}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ClusterTabFragment tab = new ClusterTabFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        assertTrue(RecommendFragmentTest.await(() -> tab.adapter != null && tab.adapter.getCount() == 2));

        server.answerRest("api/collect/getCollectClusters", "{\"status\":{\"code\":0},\"result\":{\"max_time\":\"0\",\"items\":["
                + "{\"id\":\"c3\",\"title\":\"Bags\",\"count\":1}]}}");
        tab.onLoadMore(null);
        assertTrue(RecommendFragmentTest.await(() -> tab.adapter.getCount() == 3));
        assertEquals("c1", ((FavCluster) tab.adapter.getItem(0)).id);
        assertTrue(server.stored("api/collect/getCollectClusters").contains("\"max_time\":\"t1\""));
    }

    /** A refresh that comes back empty after rows shows the empty hint. */
    @Test
    public void emptyRefreshShowsTheHint() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ClusterTabFragment tab = new ClusterTabFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        assertTrue(RecommendFragmentTest.await(() -> OnScreen.shown(tab.getView(), "Dresses")));

        server.answerRest("api/collect/getCollectClusters", "{\"status\":{\"code\":0},\"result\":{\"max_time\":\"0\",\"items\":[]}}");
        tab.onRefresh(null);
        assertTrue(RecommendFragmentTest.await(() -> OnScreen.shown(tab.getView(), "搜索的内容可以收藏到这里哦")));
    }

    /** A long press by finger selects the row it lands on; the lift doesn't tap it off again. */
    @Test
    public void longPressSelectsTheRow() throws Exception {
        server.answerRest("api/collect/getCollectClusters", "{\"status\":{\"code\":0},\"result\":{\"max_time\":\"0\",\"items\":["
                + "{\"id\":\"c1\",\"title\":\"Dresses\",\"count\":3},{\"id\":\"c2\",\"title\":\"Sun hats\",\"count\":2}]}}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ClusterTabFragment tab = new ClusterTabFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        assertTrue(RecommendFragmentTest.await(() -> OnScreen.shown(tab.getView(), "Sun hats")));
        ListView list = (ListView) ((ViewGroup) host.findViewById(R.id.listLayout)).getChildAt(0);

        View row = OnScreen.find(list, "Sun hats");   // the title, where the finger lands
        int[] at = new int[2];
        row.getLocationInWindow(at);
        long down = SystemClock.uptimeMillis();
        float x = at[0] + row.getWidth() / 2f, y = at[1] + row.getHeight() / 2f;
        host.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(host.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 500));
        host.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();

        row = (View) OnScreen.find(list, "Sun hats").getParent().getParent();
        assertEquals(0xFFFFE0B2, ((ColorDrawable) row.getBackground()).getColor());
    }
}
