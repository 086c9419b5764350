/*
 * Carries the buyer id string for an address-list request, null until set.
 */
package com.jalnelix.transaction.vap.buy.model;

import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;

/**
 * Asks for the buyer's address list.
 */
public class AddressReqProxyDTO extends BaseRequest implements Serializable {
    String buyerId;

    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }
}
