/*
 * Serializable bean pairing an order id with the payment URL for it. Both are null until set, and
 * no checks apply.
 */
package com.jalnelix.vap.api.kdserver.model;

import java.io.Serializable;

/**
 * Payment details of an order.
 */
public class PayInfo implements Serializable {
    private String payUrl;
    private String orderId;

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
