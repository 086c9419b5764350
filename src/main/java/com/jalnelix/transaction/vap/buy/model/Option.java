/*
 * Holds one choice within a ShopDiscount: an id, a title, a checked flag and an extension string.
 */
package com.jalnelix.transaction.vap.buy.model;

import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;

/**
 * One choice of a shop discount.
 */
public class Option extends BaseRequest implements Serializable {
    String id;
    String title;
    /**
     * The flag is a boxed Integer and can be null, so unboxing an unset flag into an int throws.
     */
    Integer isChecked;
    String extend;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(Integer isChecked) {
        this.isChecked = isChecked;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }
}
