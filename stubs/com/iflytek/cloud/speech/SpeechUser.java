// Stand-in for iFlytek's com.iflytek.cloud.speech.SpeechUser (the iFlytek SDK is not served by any
// registry). The speech service is not rebuilt: log-in answers as when the service can't be
// reached, so the user stays logged out.
package com.iflytek.cloud.speech;

import android.content.Context;

public class SpeechUser {
    public enum Login_State {
        Logined, UnLogin
    }

    /** The error code the SDK gives when the service can't be reached. */
    static final int ERROR_NO_NETWORK = 20001;

    private static final SpeechUser USER = new SpeechUser();

    public static SpeechUser getUser() {
        return USER;
    }

    public Login_State getLoginState() {
        return Login_State.UnLogin;
    }

    public boolean login(Context context, String user, String password, String params,
                         SpeechListener listener) {
        if (listener != null) {
            listener.onCompleted(new SpeechError(ERROR_NO_NETWORK, "speech service unreachable"));
        }
        return false;
    }
}
