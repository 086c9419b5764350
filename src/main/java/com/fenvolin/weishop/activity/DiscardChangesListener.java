/*
 * Ends EditWeiShopActivity when the discard question is confirmed, dropping unsaved edits.
 */
package com.fenvolin.weishop.activity;

import android.content.DialogInterface;

/** "确定" of the discard question: leaves without saving. */
class DiscardChangesListener implements DialogInterface.OnClickListener {

    private final EditWeiShopActivity activity;

    DiscardChangesListener(EditWeiShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
