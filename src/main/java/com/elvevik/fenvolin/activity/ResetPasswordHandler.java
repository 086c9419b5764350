package com.elvevik.fenvolin.activity;

import android.os.Handler;
import android.os.Message;

/** Message 0 is one tick of the resend countdown: a second less, then the next step is drawn. */
class ResetPasswordHandler extends Handler {

    private final ResetPasswordActivity activity;

    ResetPasswordHandler(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            activity.countdownSeconds--;
            activity.updateCountdown();
        }
    }
}
