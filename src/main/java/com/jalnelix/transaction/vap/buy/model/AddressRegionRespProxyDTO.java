/*
 * Holds one region as a numeric id and a display string.
 */
package com.jalnelix.transaction.vap.buy.model;

import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;

/**
 * One region: its id and name.
 */
public class AddressRegionRespProxyDTO extends BaseRequest implements Serializable {
    /**
     * The id is a primitive int, so a region whose id was never set reads as 0, not null.
     */
    int id;
    String value;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
