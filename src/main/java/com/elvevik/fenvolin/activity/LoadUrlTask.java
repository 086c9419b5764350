package com.elvevik.fenvolin.activity;

import android.webkit.WebView;

import com.elvevik.fenvolin.daemon.BackgroundExecutor;

/** Opens a Taobao page in the import's hidden WebView (on the main thread, the WebView's). */
class LoadUrlTask implements Runnable {

    private final ReportTaobaoDataService service;
    private final String url;

    LoadUrlTask(ReportTaobaoDataService service, String url) {
        this.service = service;
        this.url = url;
    }

    @Override
    public void run() {
        BackgroundExecutor.post(new Runnable() {
            @Override
            public void run() {
                WebView webView = service.mWebview;
                if (webView != null) {
                    webView.loadUrl(url);
                }
            }
        });
    }
}
