/*
 * Carries the content item id and an int type for a favourite request, with no checks.
 */
package com.elvevik.fenvolin.data.model.request;

import com.elvevik.fenvolin.model.IModel;

/**
 * Adds or cancels the favourite of a content item.
 */
public class ReqFav implements IModel {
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
