/*
 * Holds one process-wide integer that can be read and replaced through static accessors. The
 * private constructor means it is never instantiated.
 */
package com.elvevik.fenvolin.util;

import com.android.internal.util.Predicate;

public class SafeConfig {
    private static int mSignatureCode = 1301476556;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public static int getSignatureCode() {
        return mSignatureCode;
    }

    public static void setSignatureCode(int signatureCode) {
        mSignatureCode = signatureCode;
    }

    private SafeConfig() {
    }
}
