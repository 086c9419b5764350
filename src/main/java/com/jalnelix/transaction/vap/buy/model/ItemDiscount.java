/*
 * Describes one discount entry with an id, a logo, a title, a checked flag and an extension
 * string. It is used both in item and shop discount lists.
 */
package com.jalnelix.transaction.vap.buy.model;

import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;

/**
 * A discount option chosen for a shop or item.
 */
public class ItemDiscount extends BaseRequest implements Serializable {
    String id;
    String logo;
    String title;
    /**
     * The checked flag is a String here, while Option keeps its flag as an Integer, so the two
     * cannot be compared without converting one of them.
     */
    String isChecked;
    String extend;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }
}
