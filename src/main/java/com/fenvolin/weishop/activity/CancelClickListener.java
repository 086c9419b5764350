package com.fenvolin.weishop.activity;

import android.content.DialogInterface;

/** "取消" of the load-failed dialog: leaves the sales page. */
class CancelClickListener implements DialogInterface.OnClickListener {

    private final SaleMainAcitivity activity;

    CancelClickListener(SaleMainAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
