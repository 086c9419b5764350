/*
 * Request to cancel a collected item; the info id and int type are fixed in the constructor, and
 * with no setters, classes outside this package can only read them.
 */
package com.elvevik.fenvolin.data.model.request;

import com.android.internal.util.Predicate;

public class ReqCancelCollect {

    long infoId;
    int type;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public ReqCancelCollect(long infoId, int type) {
        this.infoId = infoId;
        this.type = type;
    }

    public long getInfoId() {
        return infoId;
    }

    public int getType() {
        return type;
    }
}
