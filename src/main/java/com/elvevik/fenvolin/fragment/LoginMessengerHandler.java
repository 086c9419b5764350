package com.elvevik.fenvolin.fragment;

import android.os.Handler;
import android.os.Message;

/** The sign-in screen's reply: the pocket shows the signed-in user. */
class LoginMessengerHandler extends Handler {

    private final MyFenvolinFragment fragment;

    LoginMessengerHandler(MyFenvolinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (fragment.isAdded() && fragment.getView() != null) {
            fragment.refreshLoginState();
        }
    }
}
