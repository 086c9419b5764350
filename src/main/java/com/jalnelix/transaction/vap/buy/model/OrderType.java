/*
 * Describes one order type option, with a numeric type, a default flag and a service_pay string,
 * each mapped from the snake_case key in its annotation.
 */
package com.jalnelix.transaction.vap.buy.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.android.internal.util.Predicate;
import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;

public class OrderType extends BaseRequest implements Serializable {

    /**
     * Boxed Integer, unlike the primitive int order type in ReConfirmOrderReqShopInfo, so a
     * missing key leaves null here instead of 0.
     */
    @JSONField(name = "order_type")
    Integer orderType;
    @JSONField(name = "is_default")
    Integer isDefault;
    @JSONField(name = "service_pay")
    String servicePay;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public Integer getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }

    public String getServicePay() {
        return servicePay;
    }

    public void setServicePay(String servicePay) {
        this.servicePay = servicePay;
    }
}
