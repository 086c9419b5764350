package com.elvevik.fenvolin.ui.common.template.refreshloadmore;

import com.android.internal.util.Predicate;

/**
 * Unchecked, so throwing methods need not declare it.
 */
public class RefreshLoadMoreException extends RuntimeException {
    // never runs; only keeps a reference to Predicate
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public RefreshLoadMoreException(String message) {
        super(message);
    }
}
