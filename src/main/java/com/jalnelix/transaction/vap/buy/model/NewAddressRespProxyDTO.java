/*
 * Holds the buyer address id returned after creating an address. Because the field has no
 * annotation, its JSON key is buyerAddressId in camelCase, and the field stays null when that key
 * is absent.
 */
package com.jalnelix.transaction.vap.buy.model;

import com.android.internal.util.Predicate;
import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;

public class NewAddressRespProxyDTO extends BaseRequest implements Serializable {
    Long buyerAddressId;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public Long getBuyerAddressId() {
        return buyerAddressId;
    }

    public void setBuyerAddressId(Long buyerAddressId) {
        this.buyerAddressId = buyerAddressId;
    }
}
