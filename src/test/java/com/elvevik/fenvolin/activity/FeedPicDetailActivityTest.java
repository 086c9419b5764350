package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.MaiApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A feed photo's detail (feed/getPhotoDetail) shows the photo, its text and the linked products. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class FeedPicDetailActivityTest {

    @Rule
    public OlderRestServer rest = new OlderRestServer();

    @Test
    public void photoDetailShowsTextAndProducts() throws Exception {
        rest.server.answerRest("api/feed/getPhotoDetail", "{\"status\":{\"code\":0},\"result\":{"
                + "\"feed\":{\"id\":\"f1\",\"description\":\"my new shoes\",\"url\":\"http://127.0.0.1/f1\","
                + "\"image\":{\"url\":\"http://127.0.0.1/f1.jpg\",\"ratio\":1.5}},"
                + "\"items\":[{\"itemId\":\"i1\",\"name\":\"Red shoe\",\"price\":1999,\"imageUrl\":\"http://127.0.0.1/i1.jpg\"}]}}");
        FeedPicDetailActivity activity = Robolectric.buildActivity(FeedPicDetailActivity.class,
                new Intent().putExtra("id", "f1")).setup().get();

        assertTrue(OlderRestServer.await(() -> activity.findViewById(R.id.container).getVisibility() == View.VISIBLE));
        assertEquals("my new shoes", ((TextView) activity.findViewById(R.id.desc)).getText().toString());
        ViewGroup products = activity.findViewById(R.id.scroll_container);
        assertEquals(2, products.getChildCount());
        assertEquals("¥19.99", ((TextView) products.getChildAt(1).findViewById(R.id.price)).getText().toString());
        assertTrue(rest.server.stored("api/feed/getPhotoDetail").contains("f1"));

        activity.findViewById(R.id.wx_friend).performClick();
        assertEquals("你还没有安装微信，安装后再来分享吧！", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(com.qualator.share.R.id.wording)).getText().toString());
    }
}
