/*
 * BaseRequest subclass holding just the pushed item's id, a string that is null until set.
 */
package com.jalnelix.vap.api.kdserver.model;

import com.jalnelix.vap.android.BaseRequest;
import java.io.Serializable;

/**
 * Request of a pushed item's detail.
 */
public class ReqPushItem extends BaseRequest implements Serializable {
    private String itemId;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
