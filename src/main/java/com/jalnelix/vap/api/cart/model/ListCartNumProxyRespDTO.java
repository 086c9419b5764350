/*
 * Serializable DTO over BaseRequest holding a single Long total, exposed through a getter and a
 * setter.
 */
package com.jalnelix.vap.api.cart.model;

import com.jalnelix.vap.android.BaseRequest;
import com.qualator.hack.Hack;

import java.io.Serializable;

public class ListCartNumProxyRespDTO extends BaseRequest implements Serializable {

    /**
     * Because this is a wrapper type, total stays null until it is set instead of defaulting to 0.
     */
    Long total;

    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ListCartNumProxyRespDTO() {}
    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }
}
