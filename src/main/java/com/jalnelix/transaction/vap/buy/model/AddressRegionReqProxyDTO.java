package com.jalnelix.transaction.vap.buy.model;

import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;

/**
 * Asks for the regions of one level (1 province, 2 city, 3 district) under a parent region id.
 */
public class AddressRegionReqProxyDTO extends BaseRequest implements Serializable {
    int region;
    int addressId;

    public int getRegion() {
        return region;
    }

    public void setRegion(int region) {
        this.region = region;
    }

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }
}
