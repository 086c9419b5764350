/*
 * Carries the ids of the cart entries to remove in one request.
 */
package com.jalnelix.transaction.vap.cart.model;

import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Removes cart items.
 */
public class DeleteCartProxyReqDTO extends BaseRequest implements Serializable {
    /**
     * The field is declared as an ArrayList rather than a List, so callers must pass that concrete
     * type.
     */
    ArrayList<String> ids;

    public ArrayList<String> getIds() {
        return ids;
    }

    public void setIds(ArrayList<String> ids) {
        this.ids = ids;
    }
}
