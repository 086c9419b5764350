/*
 * Forwards the confirm action of the delete question to EditWeiShopActivity.deleteVoice.
 */
package com.fenvolin.weishop.activity;

import com.elvevik.fenvolin.dialog.ConfirmDialog;

/** Confirming the delete question removes the voice introduction. */
class DeleteVoiceListener implements ConfirmDialog.OnConfirmListener {

    private final EditWeiShopActivity activity;

    DeleteVoiceListener(EditWeiShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.deleteVoice();
    }
}
