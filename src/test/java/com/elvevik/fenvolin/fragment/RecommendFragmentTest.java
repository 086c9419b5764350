package com.elvevik.fenvolin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.activity.MainActivity;
import com.elvevik.fenvolin.adapter.IndexItemAdapter;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.model.IndexTwoItem;
import com.elvevik.fenvolin.page.index.model.IndexArea;
import com.elvevik.fenvolin.view.ReportProductListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** The home tab loads themes, then theme items, then guesses, two to a row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class RecommendFragmentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(tmp.newFolder());
        ServerHosts.use(server.url() + "/");
        server.answerRest("ad/", "{\"ads\":[{\"ad_id\":\"a1\",\"url\":\"http://127.0.0.1/a\",\"imgUrl\":\"http://127.0.0.1/a.jpg\"}],\"ratio\":0.5}");
        server.answerRest("api/getIndexThemeData", "{\"status\":{\"code\":0},\"result\":{\"indexDOs\":["
                + "{\"id\":\"t1\",\"title\":\"T1\",\"imgUrl\":\"http://127.0.0.1/t1.jpg\"},"
                + "{\"id\":\"t2\",\"title\":\"T2\",\"imgUrl\":\"http://127.0.0.1/t2.jpg\"},"
                + "{\"id\":\"t3\",\"title\":\"T3\",\"imgUrl\":\"http://127.0.0.1/t3.jpg\"}]}}");
        server.answerRest("api/getIndexThemeItemData", "{\"status\":{\"code\":0},\"result\":{\"title\":\"Hot\",\"indexDOs\":["
                + "{\"id\":\"i1\",\"title\":\"I1\",\"itemPrice\":100}]}}");
        server.answerRest("api/getIndexGuessData", "{\"status\":{\"code\":0},\"result\":{\"title\":\"Guess\",\"indexDOs\":["
                + "{\"id\":\"g1\",\"title\":\"G1\",\"itemPrice\":200},{\"id\":\"g2\",\"title\":\"G2\",\"itemPrice\":300}]}}");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    public static boolean await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1500 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.call();
    }

    @Test
    public void homeTabLoadsTheFeed() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecommendFragment home = (RecommendFragment) main.getSupportFragmentManager().findFragmentByTag("recommend");
        final IndexItemAdapter adapter = ReflectionHelpers.getField(home, "adapter");
        // rows: [t1 t2] [t3 -] + title "Hot" + [i1 -] ... guesses: title "Guess" + [g1 g2]
        assertTrue(await(() -> adapter.getCount() == 6));
        assertTrue(await(() -> OnScreen.shown(main.getWindow().getDecorView(), "T1")));
        assertTrue(adapter.getIndexItem(0) instanceof IndexTwoItem);
        assertTrue(adapter.getIndexItem(2) instanceof IndexArea);
        assertEquals("Guess", ((IndexArea) adapter.getIndexItem(4)).getTitle());
        assertTrue(server.stored("api/getIndexThemeData").contains("pageSize"));
    }

    /** The footer says no more only when the guesses end, and a reload clears it. */
    @Test
    public void footerSaysNoMoreOnlyAtTheEnd() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecommendFragment home = (RecommendFragment) main.getSupportFragmentManager().findFragmentByTag("recommend");
        final IndexItemAdapter adapter = ReflectionHelpers.getField(home, "adapter");
        final ReportProductListView list = ReflectionHelpers.getField(home, "productList");
        assertTrue(await(() -> adapter.getCount() == 6));
        assertTrue(scrollUntilShown(list, "上拉加载更多"));

        server.answerRest("api/getIndexGuessData", "{\"status\":{\"code\":0},\"result\":{\"indexDOs\":[]}}");
        assertTrue(scrollUntilShown(list, "没有更多了"));

        home.reload();
        assertTrue(scrollUntilShown(list, "上拉加载更多"));
    }

    private static boolean scrollUntilShown(android.widget.ListView list, String text) throws Exception {
        return com.elvevik.fenvolin.ProgramServer.idleUntil(() -> {
            list.scrollListBy(200);
            return OnScreen.shown(list, text);
        });
    }

    /** The rows reported as seen are the rows on screen. */
    @Test
    public void seenRowsAreReported() throws Exception {
        StringBuilder guesses = new StringBuilder();
        for (char c = 'A'; c <= 'J'; c++) {
            guesses.append(c == 'A' ? "" : ",").append("{\"id\":\"guess").append(c).append("\",\"title\":\"Guess").append(c).append("\",\"itemPrice\":200}");
        }
        server.answerRest("api/getIndexGuessData", "{\"status\":{\"code\":0},\"result\":{\"title\":\"Guess\",\"indexDOs\":[" + guesses + "]}}");
        server.answerRest("api/getIdReqids", "{\"status\":{\"code\":0},\"result\":{}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecommendFragment home = (RecommendFragment) main.getSupportFragmentManager().findFragmentByTag("recommend");
        final ReportProductListView list = ReflectionHelpers.getField(home, "productList");
        assertTrue(await(() -> OnScreen.shown(list, "GuessJ") || list.getCount() > 10));
        list.setSelection(8);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        list.reportVisibleItems();
        android.support.v4.content.LocalBroadcastManager.getInstance(main).sendBroadcast(
                new android.content.Intent("com.elvevik.fenvolin.action.break_background"));
        assertTrue(await(() -> server.stored("api/getIdReqids").contains("guess")));
        String reported = server.stored("api/getIdReqids");
        int seen = 0;
        for (char c = 'A'; c <= 'J'; c++) {
            boolean shown = OnScreen.shown(list, "Guess" + c);
            seen += shown ? 1 : 0;
            assertTrue("Guess" + c + " in " + reported, !shown || reported.contains("guess" + c));
        }
        assertTrue(seen > 0);
    }
}
