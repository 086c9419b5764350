/*
 * Serializable bean that adds one string value, logid, with a getter and setter, to BaseRequest.
 */
package com.jalnelix.transaction.vap.cart.model;

import com.android.internal.util.Predicate;
import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class ProxyReqBaseDTO extends BaseRequest implements Serializable {
    /**
     * Package-private, so classes in this package can also read and write it directly without the
     * accessors.
     */
    String logid;

    // never executes; only keeps a reference to Predicate
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public String getLogid() {
        return logid;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }
}
