package com.elvevik.fenvolin.activity;

import com.elvevik.fenvolin.dialog.ConfirmDialog;
import com.elvevik.fenvolin.request.UserQuitRequest;

/**
 * Confirming the log-out dialog sends the quit request (100); the settings screen logs out and
 * closes when it succeeds.
 */
class LogoutConfirmListener implements ConfirmDialog.OnConfirmListener {

    private final SettingActivity activity;

    LogoutConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.progressDialog.show();
        new UserQuitRequest(activity, activity.getRequestHandler().obtainMessage(100)).execute();
    }
}
