package com.elvevik.fenvolin.utils;

import com.jalnelix.vap.android.BaseRequest;
import com.qualator.hack.Hack;

/**
 * vapRequest封装
 */
final class DaemonUtilBaseRequest extends BaseRequest {
    static {
        // never executed; only keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Package-private, so only this package creates it; all setup is left to BaseRequest.
     */
    DaemonUtilBaseRequest() {
        super();
    }
}
