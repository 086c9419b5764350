package com.jalnelix.android.lib.pt.config;

import com.android.internal.util.Predicate;

public class Flags {
    /**
     * Starts false; nothing in this class changes it.
     */
    public boolean enabled;

    static {
        // Never runs; only keeps a reference to Predicate
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
}
