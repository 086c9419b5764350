package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.fragment.ShopFavFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** The favourite-shops tab of the shop screen lists what collect/getCollectShops answers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class ShopUFActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(tmp.newFolder());
        ServerHosts.use(server.url() + "/");
        server.answerRest("api/collect/getCollectShops", "{\"status\":{\"code\":0},\"result\":["
                + "{\"shopId\":\"s1\",\"shopName\":\"Tea House\"},{\"shopId\":\"s2\",\"shopName\":\"Shoe Box\"}]}");
        OlderRestServer.onlyFirstPage(server, "api/collect/getCollectShops", "page", "1",
                "{\"status\":{\"code\":0},\"result\":[]}");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static boolean await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1500 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.call();
    }

    @Test
    public void favouriteShopsAreListed() throws Exception {
        ShopUFActivity activity = Robolectric.buildActivity(ShopUFActivity.class,
                new Intent().putExtra("position", 1)).setup().get();
        ShopFavFragment favs = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopFavFragment) {
                favs = (ShopFavFragment) f;
            }
        }
        final ShopFavFragment shown = favs;
        assertTrue(shown != null);
        assertTrue(await(() -> shown.getTotalCount() == 2));
        assertTrue(server.stored("api/collect/getCollectShops").contains("_id"));

        // the first favourite shown opens its shop
        assertTrue(await(() -> com.elvevik.fenvolin.OnScreen.shown(shown.getView(), "Tea House")));
        android.view.View row = com.elvevik.fenvolin.OnScreen.find(shown.getView(), "Tea House");
        while (!(row.getParent() instanceof android.widget.ListView)) {
            row = (android.view.View) row.getParent();
        }
        android.widget.ListView list = (android.widget.ListView) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        assertEquals("s1", shadowOf(activity).getNextStartedActivity().getStringExtra("id"));
    }
}
