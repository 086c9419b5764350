/*
 * Holds one delivery option as a type string and a fee string.
 */
package com.jalnelix.transaction.vap.buy.model;

import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;

/**
 * A delivery option of a shop and its fee.
 */
public class Express extends BaseRequest implements Serializable {
    String expressType;
    /**
     * The fee is a string, so it must be parsed before it can be added to any price.
     */
    String expressFee;

    public String getExpressType() {
        return expressType;
    }

    public void setExpressType(String expressType) {
        this.expressType = expressType;
    }

    public String getExpressFee() {
        return expressFee;
    }

    public void setExpressFee(String expressFee) {
        this.expressFee = expressFee;
    }
}
