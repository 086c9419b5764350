/*
 * Carries the fields for editing an existing buyer address. It has the same buyerId, wduss,
 * default flag, contact and region fields as NewAddressReqProxyDTO, plus buyer_address_id.
 * fastjson writes the annotated fields under snake_case keys, and buyerId, wduss and logid under
 * their Java names. Because the two classes share no base class beyond BaseRequest, field changes
 * must be made in both.
 */
package com.jalnelix.transaction.vap.buy.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.android.internal.util.Predicate;
import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;

public class UpdateAddressReqProxyDTO extends BaseRequest implements Serializable {

    /**
     * The fields are package-private, so fastjson reaches them only through the public accessors
     * below.
     */
    String buyerId;
    String wduss;
    /**
     * This id is a String, while NewAddressRespProxyDTO returns the address id as a Long, so a
     * value taken from that response must be converted first, as in String.valueOf(42L) giving
     * "42".
     */
    @JSONField(name = "buyer_address_id")
    String buyerAddressId;
    /**
     * Boxed Integer, so the flag can stay null and is then left out of the JSON under fastjson's
     * defaults.
     */
    @JSONField(name = "is_default")
    Integer isDefault;
    @JSONField(name = "buyer_name")
    String buyerName;
    @JSONField(name = "buyer_phone")
    String buyerPhone;
    /**
     * Region levels come in pairs: a Long code and its _val display string. The two are set
     * separately, so a caller that changes one should set the other to match.
     */
    @JSONField(name = "buyer_country")
    Long buyerCountry;
    @JSONField(name = "buyer_country_val")
    String buyerCountryVal;
    @JSONField(name = "buyer_province")
    Long buyerProvince;
    @JSONField(name = "buyer_province_val")
    String buyerProvinceVal;
    @JSONField(name = "buyer_city")
    Long buyerCity;
    @JSONField(name = "buyer_city_val")
    String buyerCityVal;
    @JSONField(name = "buyer_area")
    Long buyerArea;
    @JSONField(name = "buyer_area_val")
    String buyerAreaVal;
    @JSONField(name = "buyer_street")
    String buyerStreet;
    /**
     * logid has no annotation and keeps the Java name as its key.
     */
    String logid;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public String getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(String buyerId) {
        this.buyerId = buyerId;
    }

    public String getWduss() {
        return wduss;
    }

    public void setWduss(String wduss) {
        this.wduss = wduss;
    }

    public String getBuyerAddressId() {
        return buyerAddressId;
    }

    public void setBuyerAddressId(String buyerAddressId) {
        this.buyerAddressId = buyerAddressId;
    }

    public Integer getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getBuyerPhone() {
        return buyerPhone;
    }

    public void setBuyerPhone(String buyerPhone) {
        this.buyerPhone = buyerPhone;
    }

    public Long getBuyerCountry() {
        return buyerCountry;
    }

    public void setBuyerCountry(Long buyerCountry) {
        this.buyerCountry = buyerCountry;
    }

    public String getBuyerCountryVal() {
        return buyerCountryVal;
    }

    public void setBuyerCountryVal(String buyerCountryVal) {
        this.buyerCountryVal = buyerCountryVal;
    }

    public Long getBuyerProvince() {
        return buyerProvince;
    }

    public void setBuyerProvince(Long buyerProvince) {
        this.buyerProvince = buyerProvince;
    }

    public String getBuyerProvinceVal() {
        return buyerProvinceVal;
    }

    public void setBuyerProvinceVal(String buyerProvinceVal) {
        this.buyerProvinceVal = buyerProvinceVal;
    }

    public Long getBuyerCity() {
        return buyerCity;
    }

    public void setBuyerCity(Long buyerCity) {
        this.buyerCity = buyerCity;
    }

    public String getBuyerCityVal() {
        return buyerCityVal;
    }

    public void setBuyerCityVal(String buyerCityVal) {
        this.buyerCityVal = buyerCityVal;
    }

    public Long getBuyerArea() {
        return buyerArea;
    }

    public void setBuyerArea(Long buyerArea) {
        this.buyerArea = buyerArea;
    }

    public String getBuyerAreaVal() {
        return buyerAreaVal;
    }

    public void setBuyerAreaVal(String buyerAreaVal) {
        this.buyerAreaVal = buyerAreaVal;
    }

    public String getBuyerStreet() {
        return buyerStreet;
    }

    public void setBuyerStreet(String buyerStreet) {
        this.buyerStreet = buyerStreet;
    }

    public String getLogid() {
        return logid;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }
}
