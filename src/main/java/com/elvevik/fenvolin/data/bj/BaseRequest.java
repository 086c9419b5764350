/*
 * A request that starts itself through execute; AbsBusinessRequest implements it by sending
 * through HttpManager.
 */
package com.elvevik.fenvolin.data.bj;

import com.android.internal.util.Predicate;

/**
 * Describe: BaseRequest
 */
public interface BaseRequest {

    boolean LOADED = markLoaded();

    static boolean markLoaded() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    void execute();
}
