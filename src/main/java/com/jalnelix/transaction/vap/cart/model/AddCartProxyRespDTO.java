/*
 * Serializable bean of four values, a string, two boxed integers and a boxed long, each read and
 * written only through its getter and setter pair; it adds no logic of its own to BaseRequest.
 */
package com.jalnelix.transaction.vap.cart.model;

import com.android.internal.util.Predicate;
import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class AddCartProxyRespDTO extends BaseRequest implements Serializable {
    String pvid;
    /**
     * Boxed types keep an unset value null rather than 0, so unboxing getTotal or getIsFull
     * without a null check can throw.
     */
    Integer total;
    Integer isFull;
    Long id;

    // never executes; only keeps a reference to Predicate
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public String getPvid() {
        return pvid;
    }

    public void setPvid(String pvid) {
        this.pvid = pvid;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getIsFull() {
        return isFull;
    }

    public void setIsFull(Integer isFull) {
        this.isFull = isFull;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
