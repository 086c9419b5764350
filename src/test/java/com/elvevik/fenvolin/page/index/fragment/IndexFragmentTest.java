package com.elvevik.fenvolin.page.index.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.activity.OlderGatewayServer;
import com.elvevik.fenvolin.adapter.IndexItemAdapter;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.fragment.RecommendFragmentTest;
import com.elvevik.fenvolin.page.index.model.IndexArea;
import com.elvevik.fenvolin.page.index.model.IndexShopDiary;
import com.elvevik.fenvolin.view.LoadMoreFooter;
import com.elvevik.fenvolin.view.ReportProductListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/**
 * The gateway home page (kdserver index.* and the vgate banner) fills the index list; the
 * footer says no more only once the guesses end; the rows seen are reported; the diary row spans
 * the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class IndexFragmentTest {
    @Rule
    public OlderGatewayServer gateway = new OlderGatewayServer();
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = gateway.server;
        server.answerVap("vgate/getSimpleThemeData", "{\"data\":[{\"imgUrl\":\"http://127.0.0.1/b.jpg\",\"url\":\"http://127.0.0.1/b\",\"title\":\"B\"}]}");
        server.answerVap("kdserver/index.getIndexThemeData", "{\"indexDOs\":[{\"id\":\"t1\",\"title\":\"T1\"},{\"id\":\"t2\",\"title\":\"T2\"}]}");
        server.answerVap("kdserver/index.getIndexThemeItemData", "{\"title\":\"Hot\",\"indexDOs\":[{\"id\":\"i1\",\"title\":\"I1\",\"itemPrice\":100}]}");
        server.answerVap("kdserver/index.getIndexGuessData", "{\"title\":\"Guess\",\"indexDOs\":["
                + "{\"source\":3,\"id\":\"g1\",\"title\":\"G1\",\"spoor\":\"sp1\"},{\"source\":5,\"id\":\"d1\",\"title\":\"Diary\"}]}");
    }

    @Test
    public void indexLoadsThemesItemsAndGuesses() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IndexFragment index = new IndexFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, index).commitNow();
        final IndexItemAdapter adapter = ReflectionHelpers.getField(index, "indexAdapter");
        // rows: [t1 t2], "Hot", [i1 -], "Guess", [g1 -], the diary (full width)
        assertTrue(RecommendFragmentTest.await(() -> adapter.getCount() == 6));
        assertTrue(RecommendFragmentTest.await(() -> OnScreen.shown(index.getView(), "T1")));
        assertTrue(OnScreen.shown(index.getView(), "重试"));   // the reload entry below the list
        assertEquals("Guess", ((IndexArea) adapter.getIndexItem(3)).getTitle());
        assertTrue(adapter.getIndexItem(5) instanceof IndexShopDiary);
        assertTrue(server.stored("kdserver/index.getIndexThemeData").contains("pageSize"));
    }

    private IndexFragment open() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IndexFragment index = new IndexFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, index).commitNow();
        final IndexItemAdapter adapter = ReflectionHelpers.getField(index, "indexAdapter");
        assertTrue(RecommendFragmentTest.await(() -> adapter.getCount() == 6));
        return index;
    }

    @Test
    public void footerSaysNoMoreOnlyAfterTheGuesses() throws Exception {
        IndexFragment index = open();
        LoadMoreFooter footer = ReflectionHelpers.getField(index, "footerView");
        assertEquals("上拉加载更多", footer.getText().toString());
        server.answerVap("kdserver/index.getIndexGuessData", "{\"indexDOs\":[]}");
        index.loadNextPage();
        assertTrue(RecommendFragmentTest.await(() -> "没有更多了".equals(footer.getText().toString())));
        index.reload();
        assertEquals("上拉加载更多", footer.getText().toString());
    }

    @Test
    public void seenGuessRowIsReportedAndDiaryRowSpansTheList() throws Exception {
        ServerHosts.use(server.url() + "/");
        server.answerRest("api/getIdReqids", "{\"status\":{\"code\":0},\"result\":{}}");
        IndexFragment index = open();
        final ReportProductListView list = (ReportProductListView) index.getView().findViewById(R.id.product_list);
        // the list shows from the guess row ([g1 -]) down: it and the diary are seen
        list.setSelection(list.getHeaderViewsCount() + 4);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(OnScreen.shown(index.getView(), "G1"));
        list.reportVisibleItems();
        index.onPause();
        assertTrue(RecommendFragmentTest.await(() -> server.stored("api/getIdReqids").contains("g1_sp1")));

        View diary = OnScreen.find(index.getView(), "Diary");
        while (diary.getParent() != list) {
            diary = (View) diary.getParent();
        }
        assertEquals(list.getWidth(), diary.getWidth());
    }
}
