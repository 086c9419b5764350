/*
 * Serializable bean for a cart query result: a string, a boxed long total and a list of
 * ShopItemModel entries that fastjson reads from the list key.
 */
package com.jalnelix.transaction.vap.cart.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.android.internal.util.Predicate;
import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("ALL")
public class QueryCartProxyRespDTO extends BaseRequest implements Serializable {

    String pvid;
    /**
     * Long here, while the same-named field in AddCartProxyRespDTO is Integer, so values cannot be
     * moved between the two getters without conversion.
     */
    Long total;
    @JSONField(name = "list")
    List<ShopItemModel> shopList;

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

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }

    /**
     * Returns the stored list reference, which is null when the list key was absent.
     */
    public List<ShopItemModel> getShopList() {
        return shopList;
    }

    public void setShopList(List<ShopItemModel> shopList) {
        this.shopList = shopList;
    }
}
