package com.fenvolin.weishop.activity;

import android.content.DialogInterface;

/** "确定" of the load-failed dialog: loads the order counts again. */
class OrderRetryClickListener implements DialogInterface.OnClickListener {

    private final OrderManagerActivity activity;

    OrderRetryClickListener(OrderManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.loadOrderInfo();
    }
}
