package com.elvevik.fenvolin.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** The answer of the login started by the follow button: the follow it was started for goes ahead. */
class LoginHandler extends Handler {
    private final UserProfileActivity activity;

    LoginHandler(UserProfileActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.onAccountChanged();
    }
}
