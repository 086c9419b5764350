package com.elvevik.fenvolin.activity;

import com.elvevik.fenvolin.dialog.ConfirmDialog;

/** Confirming the log-out dialog logs out and closes the settings screen. */
class LogoutConfirmListener implements ConfirmDialog.OnConfirmListener {

    private final SettingActivity activity;

    LogoutConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.doLogout();
    }
}
