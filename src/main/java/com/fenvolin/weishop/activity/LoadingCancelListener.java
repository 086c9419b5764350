package com.fenvolin.weishop.activity;

import android.content.DialogInterface;

/** Back on the saving dialog: the pending save's answer is no longer waited for. */
class LoadingCancelListener implements DialogInterface.OnCancelListener {

    private final EditWeiShopActivity activity;

    LoadingCancelListener(EditWeiShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.requestSeq++;
        activity.loadingDialog = null;
    }
}
