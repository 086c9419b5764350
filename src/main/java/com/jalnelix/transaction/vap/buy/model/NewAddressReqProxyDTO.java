/*
 * Carries the fields for creating a buyer address: buyerId, wduss, the default flag, contact name
 * and phone, then four region levels from country down to area, and the street line. Each region
 * level is a pair made of a numeric code and a matching _val string. Like the other request types
 * here, it extends BaseRequest. fastjson writes the annotated fields under snake_case keys and
 * writes buyerId, wduss and logid under their Java names. UpdateAddressReqProxyDTO repeats this
 * field set and adds buyer_address_id, so a change to an address field here usually needs the same
 * change there.
 */
package com.jalnelix.transaction.vap.buy.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.android.internal.util.Predicate;
import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;

public class NewAddressReqProxyDTO extends BaseRequest implements Serializable {

    /**
     * The fields are package-private, so fastjson reaches them through the public getters and
     * setters below. A field added without both accessors will not appear in the JSON.
     */
    String buyerId;
    String wduss;
    /**
     * Boxed Integer, so an unset flag stays null, and fastjson's default settings leave null
     * values out of the output.
     */
    @JSONField(name = "is_default")
    Integer isDefault;
    @JSONField(name = "buyer_name")
    String buyerName;
    @JSONField(name = "buyer_phone")
    String buyerPhone;
    /**
     * The Long code and the _val text of each region level are set by separate setters, and
     * nothing here keeps the two in step.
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
     * logid has no annotation, so it is written under the key logid.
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
