/*
 * Gives the submitting dialog on RecommendToHomepageActivity a way out through the back key, even
 * though the dialog itself cannot be cancelled.
 */
package com.fenvolin.weishop.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Back on the (not cancellable) submitting dialog leaves the recommend page. */
class DismissKeyListener implements DialogInterface.OnKeyListener {

    private final RecommendToHomepageActivity activity;

    DismissKeyListener(RecommendToHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Acts only on the key's release, so the page is finished once per press. The down event
        // returns false and passes on.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dialog.dismiss();
            activity.finish();
            return true;
        }
        return false;
    }
}
