/*
 * Mutable bean holding a single long message count, read and written through its getter and
 * setter.
 */
package com.elvevik.fenvolin.data.model.response;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.model.IModel;

public class RespMessageNum implements IModel {
    private long msgNum;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public long getMsgNum() {
        return msgNum;
    }

    public void setMsgNum(long msgNum) {
        this.msgNum = msgNum;
    }
}
