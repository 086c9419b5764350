/*
 * Holds one full address entry: an id, the receiver's name and phone, a default flag, and a nested
 * Address with the region ids and names. It is a plain bean whose fields start as null.
 */
package com.jalnelix.transaction.vap.buy.model;

import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;

/**
 * One address of the buyer: receiver, phone, default flag and the address.
 */
public class AddressDetailRespProxyDTO extends BaseRequest implements Serializable {
    String id;
    String name;
    String phone;
    /**
     * The flag is a boxed Integer, so it is null when the server leaves it out, and unboxing it
     * into an int would then throw NullPointerException.
     */
    Integer isDefault;
    Address address;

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

    public Integer getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }

    public Address getAddress() {
        return address;
    }

    /**
     * The setter keeps the given Address instance itself, so later changes to that object show
     * through this one.
     */
    public void setAddress(Address address) {
        this.address = address;
    }
}
