/*
 * Serializable marker interface whose only constant, begin, is set to true by markLoaded when the
 * interface is initialized.
 */
package com.fenvolin.jsbridge;

import com.android.internal.util.Predicate;

import java.io.Serializable;

public interface BridgeMarker extends Serializable {
    boolean begin = markLoaded();

    static boolean markLoaded() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }
}
