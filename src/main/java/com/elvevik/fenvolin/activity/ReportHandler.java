package com.elvevik.fenvolin.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The import's own thread: 101 (load) opens the page url, 100 (report) reads the page's HTML and
 * goes on to the next page.
 */
class ReportHandler extends Handler {

    private final ReportTaobaoDataService service;

    ReportHandler(ReportTaobaoDataService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case ReportTaobaoDataService.MESSAGE_LOAD:
                service.loadTaobaoData((String) msg.obj);
                break;
            case ReportTaobaoDataService.MESSAGE_REPORT:
                service.reportTaobaoData((String) msg.obj);
                break;
        }
    }
}
