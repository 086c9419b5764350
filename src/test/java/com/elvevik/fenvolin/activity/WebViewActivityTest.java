package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.MaiApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

/**
 * post_params without a method are posted (a GET only when asked); a page in
 * the older web view reaches the older pay and the shop page through the JS bridge.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class WebViewActivityTest {

    private static WebView open(String url, HashMap<String, String> post, String method) {
        Intent intent = new Intent().putExtra("url", url);
        if (post != null) {
            intent.putExtra("post_params", post);
        }
        if (method != null) {
            intent.putExtra("method", method);
        }
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        return (WebView) activity.findViewById(R.id.legacy_webview);
    }

    @Test
    public void postParamsArePostedUnlessAGetIsAsked() {
        HashMap<String, String> post = new HashMap<>();
        post.put("to_user_id", "7");
        // posted: not loaded as a plain GET
        assertNull(shadowOf(open("http://127.0.0.1:9/jump/chat.do", post, null)).getLastLoadedUrl());
        assertEquals("http://127.0.0.1:9/jump/chat.do",
                shadowOf(open("http://127.0.0.1:9/jump/chat.do", post, "get")).getLastLoadedUrl());
    }

    @Test
    public void pageCallsReachPayAndTheShopPage() {
        WebView view = open("file:///android_asset/test/new_test.html", null, null);
        WebViewActivity activity = (WebViewActivity) view.getContext();
        shadowOf(view).getWebChromeClient().onJsPrompt(view, view.getUrl(),
                "hybrid://GLPayModule:7/pay?{\"token\":\"tk\",\"ct\":\"h5\"}", "", new JsPromptResult(r -> { }));
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("tk", pay.getStringExtra("token"));

        shadowOf(view).getWebChromeClient().onJsPrompt(view, view.getUrl(),
                "hybrid://GLBridge:8/callShopDetailPage?{\"shopId\":\"s1\"}", "", new JsPromptResult(r -> { }));
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.elvevik.fenvolin.activity.ShopDetailActivity", shop.getComponent().getClassName());
        assertEquals("s1", shop.getStringExtra("id"));
    }
}
