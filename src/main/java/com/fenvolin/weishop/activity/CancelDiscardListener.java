package com.fenvolin.weishop.activity;

import android.content.DialogInterface;

/** "取消" of the discard question: stays on the form. */
class CancelDiscardListener implements DialogInterface.OnClickListener {

    private final PublishGoodActivity activity;

    CancelDiscardListener(PublishGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
