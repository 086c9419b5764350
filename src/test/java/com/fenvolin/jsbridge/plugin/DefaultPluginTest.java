package com.fenvolin.jsbridge.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;

import com.fenvolin.jsbridge.view.WDWebView;
import com.qualator.configcenter.ConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The JS API of the default plugin: toast shows and reports success; an unknown API reports failure. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DefaultPluginTest {

    @Test
    public void toastIsShownAndUnknownApiFails() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConfigManager.getInstance().setContext(activity.getApplication());
        WDWebView webView = new WDWebView(activity);
        WebChromeClient client = shadowOf(webView).getWebChromeClient();
        webView.loadUrl("file:///android_asset/test/new_test.html");

        client.onJsPrompt(webView, webView.getUrl(), "hybrid://WDJSBridge:3/toast?{\"message\":\"hello\"}", "",
                new JsPromptResult(r -> { }));
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        String js = shadowOf(webView).getLastLoadedUrl();
        assertTrue(js, js.contains("\"code\":0") && js.contains("\"result\":true"));

        // Robolectric's WebView takes the callback's javascript: url as its page url; the page is loaded again.
        webView.loadUrl("file:///android_asset/test/new_test.html");
        client.onJsPrompt(webView, webView.getUrl(), "hybrid://WDJSBridge:4/noSuchApi?{}", "", new JsPromptResult(r -> { }));
        js = shadowOf(webView).getLastLoadedUrl();
        assertTrue(js, js.contains("\"code\":1") && js.contains("not found method(noSuchApi)"));
    }

    /** A call without a query part runs its method with no parameters. */
    @Test
    public void callWithoutQueryRunsTheMethod() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConfigManager.getInstance().setContext(activity.getApplication());
        WDWebView webView = new WDWebView(activity);
        WebChromeClient client = shadowOf(webView).getWebChromeClient();
        webView.loadUrl("file:///android_asset/test/new_test.html");

        client.onJsPrompt(webView, webView.getUrl(), "hybrid://WDJSBridge:5/getAppVersion", "", new JsPromptResult(r -> { }));
        String js = shadowOf(webView).getLastLoadedUrl();
        assertTrue(js, js.contains("\"code\":0"));
    }

    /** checkJsApi answers the page once, with its result and no failure after it. */
    @Test
    public void checkJsApiAnswersOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConfigManager.getInstance().setContext(activity.getApplication());
        WDWebView webView = new WDWebView(activity);
        WebChromeClient client = shadowOf(webView).getWebChromeClient();
        webView.loadUrl("file:///android_asset/test/new_test.html");

        client.onJsPrompt(webView, webView.getUrl(), "hybrid://WDJSBridge:6/checkJsApi?{\"jsApiList\":[{\"name\":\"toast\"}]}", "",
                new JsPromptResult(r -> { }));
        String js = shadowOf(webView).getLastLoadedUrl();
        assertTrue(js, js.contains("\"code\":0") && js.contains("checkJsApi:ok"));
    }
}
