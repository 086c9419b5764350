/*
 * Builds the create-order request. It holds a source id, a wfr string, the total to pay, a Buyer
 * with the chosen address, a RiskControl, and one CreateOrderReqShopInfo per shop, each carrying
 * its own items and discounts. It is a plain bean with no checks.
 */
package com.jalnelix.transaction.vap.buy.model;

import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;
import java.util.List;

/**
 * Creates the order.
 */
public class CreateOrderReqProxyDTO extends BaseRequest implements Serializable {
    String sourceId;
    String wfr;
    /**
     * The total is a string. Nothing here checks it against the shop prices in shopInfos, so the
     * caller must fill it to match.
     */
    String totalPayPrice;
    Buyer buyer;
    RiskControl riskControl;
    /**
     * The setter keeps the caller's list itself, not a copy.
     */
    List<CreateOrderReqShopInfo> shopInfos;

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getWfr() {
        return wfr;
    }

    public void setWfr(String wfr) {
        this.wfr = wfr;
    }

    public String getTotalPayPrice() {
        return totalPayPrice;
    }

    public void setTotalPayPrice(String totalPayPrice) {
        this.totalPayPrice = totalPayPrice;
    }

    public Buyer getBuyer() {
        return buyer;
    }

    public void setBuyer(Buyer buyer) {
        this.buyer = buyer;
    }

    public RiskControl getRiskControl() {
        return riskControl;
    }

    public void setRiskControl(RiskControl riskControl) {
        this.riskControl = riskControl;
    }

    public List<CreateOrderReqShopInfo> getShopInfos() {
        return shopInfos;
    }

    public void setShopInfos(List<CreateOrderReqShopInfo> shopInfos) {
        this.shopInfos = shopInfos;
    }
}
