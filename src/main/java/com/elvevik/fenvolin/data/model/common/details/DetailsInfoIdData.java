package com.elvevik.fenvolin.data.model.common.details;

import com.elvevik.fenvolin.model.IModel;

/**
 * Base of every details list item: the id of the content item it belongs to.
 */
public class DetailsInfoIdData implements IModel {
    private long infoId;

    public long getInfoId() {
        return infoId;
    }

    public void setInfoId(long infoId) {
        this.infoId = infoId;
    }
}
