package com.elvevik.fenvolin.util;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

/** Settings the app's web pages share. */
public class WebViewUtil {

    /** Pages run their scripts and keep their local storage. */
    public static void initSettings(Context context, WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    /**
     * Readies webView for the page at url: its cookies are kept (the page's sign-in lasts). The
     * "normal" type (a plain page with no owner) needs nothing more.
     */
    public static void setupWebView(Context context, Object owner, WebView webView, String type, String url) {
        CookieManager.getInstance().setAcceptCookie(true);
    }
}
