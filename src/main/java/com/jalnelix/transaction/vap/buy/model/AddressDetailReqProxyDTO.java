/*
 * Carries one address id string as the request body; it has no checks, so the id stays null until
 * setBuyerAddressId is called.
 */
package com.jalnelix.transaction.vap.buy.model;

import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;

/**
 * Asks for one address of the buyer.
 */
public class AddressDetailReqProxyDTO extends BaseRequest implements Serializable {
    String buyerAddressId;

    public String getBuyerAddressId() {
        return buyerAddressId;
    }

    public void setBuyerAddressId(String buyerAddressId) {
        this.buyerAddressId = buyerAddressId;
    }
}
