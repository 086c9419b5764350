/*
 * Loads the native sign library on class load and exposes a native method that produces a
 * signature for a request.
 */
package com.fenvolin.payment;

import android.content.Context;

import com.qualator.hack.Hack;

public class SignUtil {
    static {
        System.loadLibrary("sign");
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static native String sign(Context context, String grantKey, String nonce, String requestBody);
}
