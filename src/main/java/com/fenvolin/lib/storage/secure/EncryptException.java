/*
 * Checked exception carrying a Throwable cause; only this package can construct it through its
 * package-private constructor.
 */
package com.fenvolin.lib.storage.secure;

import com.qualator.hack.Hack;

/**
 * Encrypt Exception.
 *
 */
public class EncryptException extends Exception {
    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    EncryptException(Throwable e) {
        super(e);
    }
}
