package com.fenvolin.weishop.activity;

import android.content.DialogInterface;

/** Back on the order loading dialog leaves the order page. */
class OrderLoadingCancelListener implements DialogInterface.OnCancelListener {

    private final OrderManagerActivity activity;

    OrderLoadingCancelListener(OrderManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
