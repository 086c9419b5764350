package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.common.ServerHosts;
import com.elvevik.fenvolin.fragment.ProductCommentFragment;
import com.elvevik.fenvolin.fragment.RecommendFragmentTest;
import com.elvevik.fenvolin.model.CommentInfo;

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

import stubserver.StubServer;

/** A product's comments load from item/getItemComments into the list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class ProductCommentsActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(tmp.newFolder());
        ServerHosts.use(server.url() + "/");
        server.answerRest("api/item/getItemComments", "{\"status\":{\"code\":0},\"result\":["
                + "{\"buyerName\":\"ann\",\"comment\":\"good\",\"commentReply\":\"thanks\",\"score\":5,\"addTime\":1400000000000},"
                + "{\"buyerName\":\"bob\",\"comment\":\"ok\",\"commentReply\":\"\",\"score\":3}]}");
        OlderRestServer.onlyFirstPage(server, "api/item/getItemComments", "page", "1",
                "{\"status\":{\"code\":0},\"result\":[]}");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void commentsLoad() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductCommentsActivity.class)
                .putExtra("id", "item9").putExtra("reqID", "r1");
        ProductCommentsActivity activity = Robolectric.buildActivity(ProductCommentsActivity.class, intent).setup().get();
        final ProductCommentFragment comments = (ProductCommentFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(RecommendFragmentTest.await(() -> comments.getAdapter() != null && comments.getAdapter().getCount() == 2));
        assertTrue(OlderRestServer.await(() -> OnScreen.find(activity.getWindow().getDecorView(), "good") != null));
        assertEquals("ann", ((CommentInfo) comments.getAdapter().getItem(0)).getBuyerName());
        assertTrue(server.stored("api/item/getItemComments").contains("item9"));
        // bob's 3 stars: three filled, two empty, told apart by colour
        android.view.ViewGroup stars = (android.view.ViewGroup) ((View) OnScreen.find(
                activity.getWindow().getDecorView(), "ok").getParent()).findViewById(R.id.rating);
        for (int i = 0; i < 5; i++) {
            ImageView star = (ImageView) stars.getChildAt(i);
            assertTrue(OnScreen.visible(star));
            assertEquals(i < 3 ? 0xFFFFA000 : 0xFFDDDDDD,
                    ((GradientDrawable) star.getDrawable()).getColor().getDefaultColor());
        }
    }
}
