package com.elvevik.fenvolin.page.index.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import com.elvevik.fenvolin.adapter.IndexItemAdapter;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.fragment.RecommendFragmentTest;
import com.elvevik.fenvolin.page.index.model.IndexArea;
import com.elvevik.fenvolin.page.index.model.IndexShopDiary;
import com.jalnelix.vap.android.VapClient;
import com.jalnelix.vap.android.http.DefaultHttpClient;
import com.jalnelix.vap.android.http.HttpClient2;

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

import stubserver.StubServer;

/** L7: the gateway home page (kdserver index.* and the vgate banner) fills the index list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class IndexFragmentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;
    private String host;
    private HttpClient2 client;

    @Before
    public void start() throws Exception {
        server = StubServer.start(tmp.newFolder());
        host = VapClient.host;
        client = VapClient.getHttpClient();
        // A program test before may have left VapCore's client (its interceptors, http-dns) in the
        // gateway client; the older version sends straight to the host.
        VapClient.setHttpClient(new DefaultHttpClient());
        VapClient.host = server.url();
        // the push module asks the gateway for its tags once VapCore is up (an earlier test may have started it)
        server.answerVap("push/push.getPushTags", "{\"pushTag\":[]}");
        server.answerVap("vgate/getSimpleThemeData", "{\"data\":[{\"imgUrl\":\"http://127.0.0.1/b.jpg\",\"url\":\"http://127.0.0.1/b\",\"title\":\"B\"}]}");
        server.answerVap("kdserver/index.getIndexThemeData", "{\"indexDOs\":[{\"id\":\"t1\",\"title\":\"T1\"},{\"id\":\"t2\",\"title\":\"T2\"}]}");
        server.answerVap("kdserver/index.getIndexThemeItemData", "{\"title\":\"Hot\",\"indexDOs\":[{\"id\":\"i1\",\"title\":\"I1\",\"itemPrice\":100}]}");
        server.answerVap("kdserver/index.getIndexGuessData", "{\"title\":\"Guess\",\"indexDOs\":["
                + "{\"source\":3,\"id\":\"g1\",\"title\":\"G1\",\"spoor\":\"sp1\"},{\"source\":5,\"id\":\"d1\",\"title\":\"Diary\"}]}");
    }

    @After
    public void stop() {
        VapClient.host = host;
        VapClient.setHttpClient(client);
        server.stop();
    }

    @Test
    public void indexLoadsThemesItemsAndGuesses() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IndexFragment index = new IndexFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, index).commitNow();
        final IndexItemAdapter adapter = ReflectionHelpers.getField(index, "indexAdapter");
        // rows: [t1 t2], "Hot", [i1 -], "Guess", [g1 -], the diary (full width)
        assertTrue(RecommendFragmentTest.await(() -> adapter.getCount() == 6));
        assertEquals("Guess", ((IndexArea) adapter.getIndexItem(3)).getTitle());
        assertTrue(adapter.getIndexItem(5) instanceof IndexShopDiary);
        assertTrue(server.stored("kdserver/index.getIndexThemeData").contains("pageSize"));
    }
}
