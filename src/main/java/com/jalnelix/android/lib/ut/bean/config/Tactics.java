/*
 * Enumerates two constants, BATCH and INSTANT, with no fields or methods.
 */
package com.jalnelix.android.lib.ut.bean.config;

import com.qualator.hack.Hack;

public enum Tactics {
    BATCH,
    INSTANT;

    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
