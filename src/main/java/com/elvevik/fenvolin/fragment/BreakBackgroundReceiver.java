package com.elvevik.fenvolin.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** When the app goes to or returns from the background, the items seen so far are reported. */
class BreakBackgroundReceiver extends BroadcastReceiver {

    private final ProductReportTemplateFragment<?, ?> fragment;

    BreakBackgroundReceiver(ProductReportTemplateFragment<?, ?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.hideReportDialog();
    }
}
