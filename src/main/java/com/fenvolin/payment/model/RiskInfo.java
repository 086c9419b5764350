package com.fenvolin.payment.model;

/**
 * Risk check of a payment: level, its description and the service phone.
 */
public class RiskInfo {
    public int riskLevel;
    public String description;
    public String telphone;
}
