/*
 * Carries a cart entry id with a new count and a current number.
 */
package com.jalnelix.transaction.vap.cart.model;

import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;

/**
 * Sets the quantity of a cart item.
 */
public class ModifyQuantityProxyReqDTO extends BaseRequest implements Serializable {
    String id;
    /**
     * The count is a String while currentNum is an int, and nothing here checks one against the
     * other. Both are sent exactly as set.
     */
    String count;
    int currentNum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }
}
