/*
 * Holds the cart item count that listCartNum returns, as a Long total that stays null until it is
 * set.
 */
package com.jalnelix.vap.api.commonserver.model;

import com.android.internal.util.Predicate;

import java.io.Serializable;

public class ListCartNum implements Serializable{


    Long total;

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

}
