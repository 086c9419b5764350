package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.common.ServerHosts;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.fenvolin.widget.StaggeredGridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** The favourite products load from collect/getCollectItems into the grid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProductFavActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        Fresco.initialize(RuntimeEnvironment.getApplication());
        server = StubServer.start(tmp.newFolder());
        ServerHosts.use(server.url() + "/");
        server.answerRest("api/collect/getCollectItems", "{\"status\":{\"code\":0},\"result\":["
                + "{\"itemId\":\"i1\",\"itemImg\":\"http://127.0.0.1/1.jpg\",\"itemPrice\":1990,\"isClosed\":0},"
                + "{\"itemId\":\"i2\",\"itemImg\":\"http://127.0.0.1/2.jpg\",\"itemPrice\":500,\"isClosed\":1}]}");
    }

    @After
    public void tearDown() {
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
    public void favouritesLoadIntoTheGrid() throws Exception {
        final ProductFavActivity activity = Robolectric.buildActivity(ProductFavActivity.class).setup().get();
        final GridView grid = (GridView) ((StaggeredGridView) activity.findViewById(R.id.grid_view)).getAdapterView();
        assertTrue(await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2));
        assertTrue(server.stored("api/collect/getCollectItems").contains("_id"));
        assertEquals(2, activity.adapter.getCount());
        assertTrue(await(() -> OnScreen.find(activity.getWindow().getDecorView(), "¥19.90") != null));
    }

    @Test
    public void deletingOneOfThreeKeepsTheOtherTwo() throws Exception {
        server.answerRest("api/collect/getCollectItems", "{\"status\":{\"code\":0},\"result\":["
                + "{\"itemId\":\"i1\",\"itemImg\":\"http://127.0.0.1/1.jpg\",\"itemPrice\":1990,\"isClosed\":0},"
                + "{\"itemId\":\"i2\",\"itemImg\":\"http://127.0.0.1/2.jpg\",\"itemPrice\":500,\"isClosed\":0},"
                + "{\"itemId\":\"i3\",\"itemImg\":\"http://127.0.0.1/3.jpg\",\"itemPrice\":800,\"isClosed\":0}]}");
        server.answerRest("api/collect/deleteCollectItems", "{\"status\":{\"code\":0},\"result\":true}");
        final ProductFavActivity activity = Robolectric.buildActivity(ProductFavActivity.class).setup().get();
        final GridView grid = (GridView) ((StaggeredGridView) activity.findViewById(R.id.grid_view)).getAdapterView();
        assertTrue(await(() -> grid.getChildCount() == 3));
        activity.findViewById(R.id.edit).performClick();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        activity.findViewById(R.id.btn_delete_product).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(OnScreen.shown(dialog.getWindow().getDecorView(), "确定删除1件商品？"));
        android.view.ViewGroup rows = (android.view.ViewGroup) ((android.view.ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // The server drops i1 from the list; the list reloads on the delete broadcast.
        server.answerRest("api/collect/getCollectItems", "{\"status\":{\"code\":0},\"result\":["
                + "{\"itemId\":\"i2\",\"itemImg\":\"http://127.0.0.1/2.jpg\",\"itemPrice\":500,\"isClosed\":0},"
                + "{\"itemId\":\"i3\",\"itemImg\":\"http://127.0.0.1/3.jpg\",\"itemPrice\":800,\"isClosed\":0}]}");
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        assertTrue(await(() -> server.stored("api/collect/deleteCollectItems").contains("i1")));
        View root = activity.getWindow().getDecorView();
        assertTrue(await(() -> OnScreen.shown(root, "¥5.00") && OnScreen.shown(root, "¥8.00")));
        assertEquals(null, OnScreen.find(root, "¥19.90"));
    }
}
