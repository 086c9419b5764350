/*
 * Request body for re-confirming an order. It carries the buyer, a source_id, one
 * ReConfirmOrderReqShopInfo for each shop, and a logid. The Java field is shopInfos, but its JSON
 * key is shop_list, so any code that reads or builds the JSON by hand must use the annotated key.
 */
package com.jalnelix.transaction.vap.buy.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.android.internal.util.Predicate;
import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;
import java.util.List;

public class ReConfirmOrderReqProxyDTO extends BaseRequest implements Serializable {
    /**
     * buyer has no annotation, so its key is buyer, and it is nested as an object.
     */
    Buyer buyer;
    @JSONField(name = "source_id")
    String sourceId;
    @JSONField(name = "shop_list")
    List<ReConfirmOrderReqShopInfo> shopInfos;
    String logid;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public Buyer getBuyer() {
        return buyer;
    }

    public void setBuyer(Buyer buyer) {
        this.buyer = buyer;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }


    public List<ReConfirmOrderReqShopInfo> getShopInfos() {
        return shopInfos;
    }

    public void setShopInfos(List<ReConfirmOrderReqShopInfo> shopInfos) {
        this.shopInfos = shopInfos;
    }

    public String getLogid() {
        return logid;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }
}
