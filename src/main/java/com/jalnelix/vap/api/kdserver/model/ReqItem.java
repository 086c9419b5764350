/*
 * BaseRequest subclass carrying only the id of the item whose detail is wanted. The id is null
 * until set.
 */
package com.jalnelix.vap.api.kdserver.model;

import com.jalnelix.vap.android.BaseRequest;
import java.io.Serializable;

/**
 * Request of an item's detail.
 */
public class ReqItem extends BaseRequest implements Serializable {
    private String itemId;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
