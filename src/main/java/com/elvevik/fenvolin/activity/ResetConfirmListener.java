package com.elvevik.fenvolin.activity;

import android.view.View;

/** The environment list's back button: closes the screen. */
class ResetConfirmListener implements View.OnClickListener {

    private final SelectEnviormentActivity activity;

    ResetConfirmListener(SelectEnviormentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
