package com.fenvolin.weishop.activity;

import android.content.DialogInterface;

/** "确定" of the load-failed dialog: loads the four sales figures again. */
class RetryClickListener implements DialogInterface.OnClickListener {

    private final SaleMainAcitivity activity;

    RetryClickListener(SaleMainAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.loadAll();
    }
}
