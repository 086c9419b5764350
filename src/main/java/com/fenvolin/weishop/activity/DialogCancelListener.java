package com.fenvolin.weishop.activity;

import android.content.DialogInterface;

/** Back on the loading dialog leaves the sales page. */
class DialogCancelListener implements DialogInterface.OnCancelListener {

    private final SaleMainAcitivity activity;

    DialogCancelListener(SaleMainAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
