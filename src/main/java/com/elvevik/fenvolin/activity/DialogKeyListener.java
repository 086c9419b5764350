package com.elvevik.fenvolin.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** While a post is being sent, back closes the waiting dialog and leaves the screen open. */
class DialogKeyListener implements DialogInterface.OnKeyListener {
    private final PublishFeedActivity activity;

    DialogKeyListener(PublishFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
