package com.elvevik.fenvolin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Finishes its activity on the local "exit_app" broadcast, without the push back-to-main step. */
class ExitAppReceiver extends BroadcastReceiver {

    private final BaseActivity activity;

    ExitAppReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finishWithoutReturn();
    }
}
