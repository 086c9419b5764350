/*
 * Serializable bean with the id, name and image of a pushed item. All three are strings held as
 * given and null until set.
 */
package com.jalnelix.vap.api.kdserver.model;

import java.io.Serializable;

/**
 * A pushed item.
 */
public class PushItemDetail implements Serializable {
    private String itemId;
    private String itemName;
    private String imgUrl;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
