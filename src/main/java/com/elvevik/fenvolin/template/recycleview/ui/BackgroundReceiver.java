package com.elvevik.fenvolin.template.recycleview.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** When the app goes to or returns from the background, the items seen so far are reported. */
class BackgroundReceiver extends BroadcastReceiver {

    private final ReportTemplateFragment<?> fragment;

    BackgroundReceiver(ReportTemplateFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.stopReport();
    }
}
