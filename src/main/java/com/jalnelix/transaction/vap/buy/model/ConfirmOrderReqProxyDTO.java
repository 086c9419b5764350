/*
 * Builds a pricing request from a source id, an address id and a list of ItemInfo entries, each
 * naming an item, its sku and a quantity.
 */
package com.jalnelix.transaction.vap.buy.model;

import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;
import java.util.List;

/**
 * Asks the server to price the items to buy.
 */
public class ConfirmOrderReqProxyDTO extends BaseRequest implements Serializable {
    String sourceId;
    String addressId;
    /**
     * The setter keeps the caller's list itself, so changes made to that list after setting show
     * up in this request.
     */
    List<ItemInfo> itemInfos;

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public List<ItemInfo> getItemInfos() {
        return itemInfos;
    }

    public void setItemInfos(List<ItemInfo> itemInfos) {
        this.itemInfos = itemInfos;
    }
}
