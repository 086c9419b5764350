/*
 * Groups four strings: guid, sign, buyerIp and risk_sign. Only riskSign has an annotation, so the
 * other three are serialized under their Java names, and buyerIp stays in camelCase.
 */
package com.jalnelix.transaction.vap.buy.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.android.internal.util.Predicate;
import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;

public class RiskControl extends BaseRequest implements Serializable {
    String guid;
    String sign;
    String buyerIp;
    @JSONField(name = "risk_sign")
    String riskSign;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getBuyerIp() {
        return buyerIp;
    }

    public void setBuyerIp(String buyerIp) {
        this.buyerIp = buyerIp;
    }

    public String getRiskSign() {
        return riskSign;
    }

    public void setRiskSign(String riskSign) {
        this.riskSign = riskSign;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
