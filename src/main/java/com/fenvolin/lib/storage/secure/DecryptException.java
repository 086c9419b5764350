/*
 * Checked exception that wraps a Throwable cause; its package-private constructor limits creation
 * to this package.
 */
package com.fenvolin.lib.storage.secure;

import com.qualator.hack.Hack;

/**
 * Decrypt Exception.
 *
 */
public class DecryptException extends Exception  {
    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    DecryptException(Throwable e) {
        super(e);
    }
}
