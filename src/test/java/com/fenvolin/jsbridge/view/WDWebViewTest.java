package com.fenvolin.jsbridge.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;

import com.qualator.configcenter.ConfigManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The H5 container answers bridge calls of trusted pages through JS callbacks and refuses others. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WDWebViewTest {
    private static final String TEST_PAGE = "file:///android_asset/test/new_test.html";
    private WDWebView webView;
    private WebChromeClient client;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConfigManager.getInstance().setContext(activity.getApplication());
        webView = new WDWebView(activity);
        client = shadowOf(webView).getWebChromeClient();
    }

    private String call(String message) {
        assertTrue(client.onJsPrompt(webView, webView.getUrl(), message, "", new JsPromptResult(r -> { })));
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void trustedPageGetsResultAndOtherPageIsRefused() {
        webView.loadUrl(TEST_PAGE);
        String js = call("hybrid://WDJSBridge:7/getAppName?{}");
        assertTrue(js, js.startsWith("javascript:Cambridge.onComplete(\"7\", {\"status\":{\"code\":0"));

        webView.loadUrl("http://127.0.0.1:9/other.html");
        js = call("hybrid://WDJSBridge:8/getAppName?{}");
        assertTrue(js, js.startsWith("javascript:Cambridge.onComplete(\"8\", {\"status\":{\"code\":1")
                && js.contains("is not trust"));
    }
}
