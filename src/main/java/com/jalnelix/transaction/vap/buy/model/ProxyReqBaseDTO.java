/*
 * A minimal BaseRequest subclass that adds only a logid string, which is serialized under its Java
 * name because it has no @JSONField annotation.
 */
package com.jalnelix.transaction.vap.buy.model;

import com.android.internal.util.Predicate;
import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;

public class ProxyReqBaseDTO extends BaseRequest implements Serializable {
    String logid;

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
