package com.elvevik.fenvolin.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Confirmed after saving an environment: the app restarts (the splash in a fresh task, this
 * process ended), so the start applies the picked environment.
 */
class SaveDialogOkListener implements DialogInterface.OnClickListener {

    private final SetEnviormentActivity activity;

    SaveDialogOkListener(SetEnviormentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
