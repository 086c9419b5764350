package com.fenvolin.jsbridge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvolin.jsbridge.R;
import com.qualator.configcenter.ConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The web page screen hands the app's own links to the app's handlers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WDWebViewActivityTest {
    static final List<String> messages = new ArrayList<>();

    public static class PageActivity extends WDWebViewActivity {
        @Override
        protected WDWebViewAction.PayResultCallback createDownloadHandler() {
            return null;
        }

        @Override
        protected WDWebViewAction.ParamsCallback createShareHandler() {
            return null;
        }

        @Override
        protected WDWebViewAction.OnWXPayHandler createWxPayHandler() {
            return null;
        }

        @Override
        protected WDWebViewAction.MessageCallback createUrlHandler() {
            return new WDWebViewAction.MessageCallback() {
                @Override
                public void onMessage(String message) {
                    messages.add(message);
                }
            };
        }

        @Override
        protected boolean isSingleTaskMode() {
            return true;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }
    }

    @Test
    public void appLinkGoesToTheUrlHandler() {
        ConfigManager.getInstance().setContext(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageActivity.class)
                .putExtra("url", "http://127.0.0.1:9/page.html").putExtra("method", "get");
        PageActivity activity = Robolectric.buildActivity(PageActivity.class, intent).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.wd_web_view);
        WebViewClient client = shadowOf(webView).getWebViewClient();

        assertTrue(client.shouldOverrideUrlLoading(webView, "ishopping2://open?page=1"));
        assertEquals("[ishopping2://open?page=1&h5source=h5/insideApp_other]", messages.toString());
    }
}
