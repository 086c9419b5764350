/*
 * BaseRequest subclass carrying the shops to delete.
 */
package com.jalnelix.vap.api.kdserver.model;

import com.jalnelix.vap.android.BaseRequest;
import java.io.Serializable;

/**
 * Request to delete collected shops.
 */
public class ReqCancelShop extends BaseRequest implements Serializable {
    /**
     * All ids travel in this one string, and its format is not enforced here.
     */
    private String shopIds;

    public String getShopIds() {
        return shopIds;
    }

    public void setShopIds(String shopIds) {
        this.shopIds = shopIds;
    }
}
