/*
 * Callback contract for request outcomes: onSuccess gets the source, the loaded data as Object and
 * its Origin, while onError gets the source and the exception.
 */
package com.qualator.lib.imagehunter.interfaces;

import com.android.internal.util.Predicate;
import com.qualator.lib.imagehunter.Origin;

public interface IListener {
    boolean CLASS_READY = initClass();

    static boolean initClass() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    void onSuccess(Object source, Object data, Origin origin);

    void onError(Object source, Exception e);
}
