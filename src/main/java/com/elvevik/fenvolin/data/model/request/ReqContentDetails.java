/*
 * Carries the id and type of the content item whose details are asked for, with no checks.
 */
package com.elvevik.fenvolin.data.model.request;

import com.elvevik.fenvolin.model.IModel;

/**
 * Details of a content item.
 */
public class ReqContentDetails implements IModel {
    private long infoId;
    private int type;

    public long getInfoId() {
        return infoId;
    }

    public void setInfoId(long infoId) {
        this.infoId = infoId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
