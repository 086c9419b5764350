package com.elvevik.fenvolin.login;

import android.content.Context;

/**
 * Sign-ins of other platforms (e.g. "taobao"). Their SDKs are not part of this build: as when the
 * other app is absent, nobody is signed in there (null).
 */
public class LoginHelper {

    public static LoginInfo getLoginInfo(Context context, String platform) {
        return null;
    }
}
