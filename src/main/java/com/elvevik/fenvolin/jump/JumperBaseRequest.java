package com.elvevik.fenvolin.jump;

import com.jalnelix.vap.android.BaseRequest;
import com.qualator.hack.Hack;

/**
 * vapRequest封装
 */
final class JumperBaseRequest extends BaseRequest {
    static {
        // never executed; only keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Package-private, so only this package creates it; all setup is left to BaseRequest.
     */
    JumperBaseRequest() {
        super();
    }
}
