package com.elvevik.fenvolin.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Once a Taobao page has loaded, its HTML is handed to the import (through the JS bridge). */
class ReportWebViewClient extends WebViewClient {

    private final ReportTaobaoDataService service;

    ReportWebViewClient(ReportTaobaoDataService service) {
        this.service = service;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        service.printHtml(view, url);
    }
}
