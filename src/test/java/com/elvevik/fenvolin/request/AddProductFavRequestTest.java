package com.elvevik.fenvolin.request;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.activity.ProductFavActivity;
import com.elvevik.fenvolin.common.ServerHosts;
import com.facebook.drawee.backends.pipeline.Fresco;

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

import java.util.Collections;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/** A product favourited elsewhere shows in the open favourites list (add_fav_product). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddProductFavRequestTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        Fresco.initialize(RuntimeEnvironment.getApplication());
        server = StubServer.start(tmp.newFolder());
        ServerHosts.use(server.url() + "/");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String item(String id, int price) {
        return "{\"itemId\":\"" + id + "\",\"itemImg\":\"http://127.0.0.1/" + id + ".jpg\",\"itemPrice\":" + price + ",\"isClosed\":0}";
    }

    private static boolean await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1500 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.call();
    }

    @Test
    public void addedFavouriteShowsInTheOpenList() throws Exception {
        server.answerRest("api/collect/getCollectItems", "{\"status\":{\"code\":0},\"result\":[" + item("i1", 1990) + "]}");
        final ProductFavActivity activity = Robolectric.buildActivity(ProductFavActivity.class).setup().get();
        assertTrue(await(() -> OnScreen.find(activity.getWindow().getDecorView(), "¥19.90") != null));

        server.answerRest("api/collect/getCollectItems", "{\"status\":{\"code\":0},\"result\":["
                + item("i2", 500) + "," + item("i1", 1990) + "]}");
        server.answerRest("api/collect/addCollectItems", "{\"status\":{\"code\":0},\"result\":true}");
        AddProductFavRequest.Params params = new AddProductFavRequest.Params();
        params.setItemIds(Collections.singletonList("i2"));
        new AddProductFavRequest(activity, null, params).execute();
        assertTrue(await(() -> OnScreen.find(activity.getWindow().getDecorView(), "¥5.00") != null));
    }
}
