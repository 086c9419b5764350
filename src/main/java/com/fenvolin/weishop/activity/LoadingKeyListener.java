/*
 * Handles the Back key on the publish loading dialog by marking the publish as cancelled and then
 * dismissing the dialog.
 */
package com.fenvolin.weishop.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Back while publishing: stops the publish chain and closes the dialog. */
class LoadingKeyListener implements DialogInterface.OnKeyListener {

    private final PublishGoodActivity activity;

    LoadingKeyListener(PublishGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the release of Back acts here; the key-down and every other key return false and
        // keep the dialog's default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            activity.publishState = PublishGoodActivity.STATE_CANCEL;
            activity.dismissLoading();
            return true;
        }
        return false;
    }
}
