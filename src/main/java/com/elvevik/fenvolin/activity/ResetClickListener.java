package com.elvevik.fenvolin.activity;

import android.view.View;

/** The reset button of the environment list: asks first. */
class ResetClickListener implements View.OnClickListener {

    private final SelectEnviormentActivity activity;

    ResetClickListener(SelectEnviormentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showResetDialog();
    }
}
