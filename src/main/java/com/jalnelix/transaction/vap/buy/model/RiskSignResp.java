/*
 * Holds the risk sign string that a refused order returns.
 */
package com.jalnelix.transaction.vap.buy.model;

import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;

/**
 * The risk-control sign a refused order carries.
 */
public class RiskSignResp extends BaseRequest implements Serializable {
    String riskSign;

    public String getRiskSign() {
        return riskSign;
    }

    public void setRiskSign(String riskSign) {
        this.riskSign = riskSign;
    }
}
