/*
 * Holds one entry of an address list. The address comes already flattened into a single string,
 * unlike AddressDetailRespProxyDTO, which nests an Address with separate region ids.
 */
package com.jalnelix.transaction.vap.buy.model;

import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;

/**
 * One address of the buyer's list.
 */
public class AddressRespProxyDTO extends BaseRequest implements Serializable {
    String id;
    String name;
    String phone;
    /**
     * This is one preformatted string; no region ids come with it, so the province, city or
     * district cannot be recovered from it here.
     */
    String addressStr;
    /**
     * The flag is a boxed Integer, so it can be null when unset.
     */
    Integer isDefault;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddressStr() {
        return addressStr;
    }

    public void setAddressStr(String addressStr) {
        this.addressStr = addressStr;
    }

    public Integer getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }
}
