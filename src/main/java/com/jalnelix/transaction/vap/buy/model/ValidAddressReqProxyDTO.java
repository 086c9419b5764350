/*
 * Request holding sourceId, buyId, wduss, buyer_address_id and logid. Each field is declared next
 * to its own accessors rather than grouped at the top. Only buyerAddressId has an annotation, so
 * the other fields are serialized under their Java names.
 */
package com.jalnelix.transaction.vap.buy.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.android.internal.util.Predicate;
import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;

public class ValidAddressReqProxyDTO extends BaseRequest implements Serializable {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    String sourceId;
    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
    /**
     * Named buyId here, not buyerId as in the address request types, so its JSON key is buyId.
     */
    String buyId;

    public String getBuyId() {
        return buyId;
    }

    public void setBuyId(String buyId) {
        this.buyId = buyId;
    }

    String wduss;

    public String getWduss() {
        return wduss;
    }

    public void setWduss(String wduss) {
        this.wduss = wduss;
    }

    /**
     * Sent as a String, like the same field in UpdateAddressReqProxyDTO.
     */
    @JSONField(name = "buyer_address_id")
    String buyerAddressId;

    public String getBuyerAddressId() {
        return buyerAddressId;
    }

    public void setBuyerAddressId(String buyerAddressId) {
        this.buyerAddressId = buyerAddressId;
    }

    String logid;

    public String getLogid() {
        return logid;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }

}
