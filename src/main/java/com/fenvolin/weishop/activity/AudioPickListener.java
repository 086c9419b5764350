package com.fenvolin.weishop.activity;

import com.elvevik.fenvolin.dialog.ConfirmDialog;

/** Confirming the delete question removes the good's voice introduction. */
class AudioPickListener implements ConfirmDialog.OnConfirmListener {

    private final PublishGoodActivity activity;

    AudioPickListener(PublishGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.discardVoice();
    }
}
