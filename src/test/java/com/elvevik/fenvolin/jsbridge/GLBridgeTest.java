package com.elvevik.fenvolin.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.elvevik.fenvolin.application.MaiApplication;
import com.fenvolin.jsbridge.JsCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An H5 page asks for a shop's or an item's native page; a call without an id fails back to JS. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class GLBridgeTest {

    private static JsCallback callback(WebView view) {
        return new JsCallback(view, "1");
    }

    private static String reply(WebView view) {
        return shadowOf(view).getLastLoadedUrl();
    }

    @Test
    public void opensShopAndItemPagesWithTheirSource() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView view = new WebView(activity);

        GLBridge.callShopDetailPage(view, new JSONObject("{\"shopId\":\"s1\",\"h5source\":\"banner\"}"), callback(view));
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.elvevik.fenvolin.activity.ShopDetailActivity", shop.getComponent().getClassName());
        assertEquals("s1", shop.getStringExtra("id"));
        assertEquals("h5/insideApp_banner", shop.getStringExtra("path"));

        GLBridge.callGoodDetailPage(view, new JSONObject("{\"itemId\":\"i9\"}"), callback(view));
        Intent item = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.elvevik.fenvolin.activity.ProductDetailActivity", item.getComponent().getClassName());
        assertEquals("i9", item.getStringExtra("id"));
        assertEquals("h5/insideApp_other", item.getStringExtra("path"));
        assertTrue(reply(view).contains("\"code\":0"));
    }

    @Test
    public void missingIdFailsBackToThePage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView view = new WebView(activity);
        GLBridge.callShopDetailPage(view, new JSONObject("{}"), callback(view));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(reply(view).contains("\"code\":1"));
        assertTrue(reply(view).contains("cann't get shopId"));
    }
}
