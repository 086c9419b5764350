package com.elvevik.fenvolin.activity;

import android.os.Handler;
import android.os.Message;

/** Message 0 is one tick of the resend countdown: a second less, then the next step is drawn. */
class RegisterHandler extends Handler {

    private final RegisterActivity activity;

    RegisterHandler(RegisterActivity activity) {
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
