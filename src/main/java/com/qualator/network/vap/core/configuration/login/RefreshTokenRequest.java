package com.qualator.network.vap.core.configuration.login;

import com.android.internal.util.Predicate;
import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;

public class RefreshTokenRequest extends BaseRequest implements Serializable {
    /**
     * Filled from VapCore's client info just before the token refresh call is sent.
     */
    public Object clientInfo;

    // Never runs; only keeps a reference to Predicate in this class.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
}
