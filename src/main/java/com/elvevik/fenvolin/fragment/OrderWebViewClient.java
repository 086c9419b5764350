/*
 * Shows the fragment's loading view when a page starts and swaps it for the web view when the page
 * finishes.
 */
package com.elvevik.fenvolin.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The order page shows the loading view while it loads, then itself. */
class OrderWebViewClient extends WebViewClient {

    private final MyOrderTabFragment fragment;

    OrderWebViewClient(MyOrderTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Runs on every start, links followed inside the page included.
        fragment.showLoading();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Sets the fragment's views directly, the opposite of showLoading.
        fragment.loadingView.setVisibility(View.GONE);
        fragment.webView.setVisibility(View.VISIBLE);
    }
}
