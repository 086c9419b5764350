/*
 * Holds one delivery address as three region levels, each kept as a Long id plus a display string,
 * and a free-text street. Every field has a plain getter and setter with no checks, so any field
 * not set stays null.
 */
package com.jalnelix.transaction.vap.buy.model;

import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;

/**
 * A delivery address split into its regions (ids and names) and the street.
 */
public class Address extends BaseRequest implements Serializable {
    /**
     * Each region is stored twice, as an id and as a name; setting one does not update the other,
     * so callers must set both halves of a pair.
     */
    Long province;
    String provinceVal;
    Long city;
    String cityVal;
    Long area;
    String areaVal;
    /**
     * The street is kept apart from the three region pairs and is never combined with them here.
     */
    String street;

    public Long getProvince() {
        return province;
    }

    public void setProvince(Long province) {
        this.province = province;
    }

    public String getProvinceVal() {
        return provinceVal;
    }

    public void setProvinceVal(String provinceVal) {
        this.provinceVal = provinceVal;
    }

    public Long getCity() {
        return city;
    }

    public void setCity(Long city) {
        this.city = city;
    }

    public String getCityVal() {
        return cityVal;
    }

    public void setCityVal(String cityVal) {
        this.cityVal = cityVal;
    }

    public Long getArea() {
        return area;
    }

    public void setArea(Long area) {
        this.area = area;
    }

    public String getAreaVal() {
        return areaVal;
    }

    public void setAreaVal(String areaVal) {
        this.areaVal = areaVal;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }
}
