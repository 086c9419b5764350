package com.elvevik.fenvolin.activity;

import android.webkit.JavascriptInterface;

/** The import's JS bridge ("handler"): the page hands its url and HTML over. */
class TransferData {

    private final ReportTaobaoDataService service;

    TransferData(ReportTaobaoDataService service) {
        this.service = service;
    }

    @JavascriptInterface
    public void transferData(String url, String data) {
        service.onTransferData(url, data);
    }
}
