package com.elvevik.fenvolin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.jsbridge.GLBridge;
import com.elvevik.fenvolin.webview.PayModule;
import com.fenvolin.jsbridge.InjectedChromeClient;
import com.fenvolin.jsbridge.JsBridgeConfig;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * H5 page of the older version: loads the "url" extra (POST with the "post_params" map, unless
 * "method" is "get"), shows the "title" extra, and offers an optional "menu" entry.
 */
public class WebViewActivity extends BaseActivity {

    /** An extra entry in the title bar: its name and the page it opens. */
    public static class Menu implements Serializable {
        public String name;
        public String url;
    }

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legacy_webview);
        webView = (WebView) findViewById(R.id.legacy_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // The page's calls to native (shop and item pages, pay); the older pay under a name of its
        // own, since the program's web view registers its PayModule as "PayModule".
        webView.setWebChromeClient(new InjectedChromeClient(this));
        JsBridgeConfig.getInstance().registerPlugin("GLBridge", GLBridge.class);
        JsBridgeConfig.getInstance().registerPlugin("GLPayModule", PayModule.class);
        findViewById(R.id.legacy_webview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.legacy_webview_title)).setText(title == null ? "" : title);

        final Menu menu = (Menu) getIntent().getSerializableExtra("menu");
        TextView menuView = (TextView) findViewById(R.id.legacy_webview_menu);
        if (menu != null && !TextUtils.isEmpty(menu.url)) {
            menuView.setText(menu.name);
            menuView.setVisibility(View.VISIBLE);
            menuView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    webView.loadUrl(menu.url);
                }
            });
        }

        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String method = getIntent().getStringExtra("method");
        if ("post".equals(method) || method == null && getIntent().hasExtra("post_params")) {
            webView.postUrl(url, postBody((Map<?, ?>) getIntent().getSerializableExtra("post_params")));
        } else {
            webView.loadUrl(url);
        }
    }

    static byte[] postBody(Map<?, ?> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            try {
                for (Map.Entry<?, ?> e : params.entrySet()) {
                    if (sb.length() > 0) {
                        sb.append('&');
                    }
                    sb.append(URLEncoder.encode(String.valueOf(e.getKey()), "UTF-8")).append('=')
                            .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
                }
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return sb.toString().getBytes();
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
