/*
 * Pairs a chosen address id with an address string for an order request.
 */
package com.jalnelix.transaction.vap.buy.model;

import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;

/**
 * The buyer of an order: the chosen delivery address.
 */
public class Buyer extends BaseRequest implements Serializable {
    String buyerAddressId;
    /**
     * This string sits beside the id, and nothing here keeps the two in step when only one is
     * changed.
     */
    String buyerAddress;

    public String getBuyerAddressId() {
        return buyerAddressId;
    }

    public void setBuyerAddressId(String buyerAddressId) {
        this.buyerAddressId = buyerAddressId;
    }

    public String getBuyerAddress() {
        return buyerAddress;
    }

    public void setBuyerAddress(String buyerAddress) {
        this.buyerAddress = buyerAddress;
    }
}
