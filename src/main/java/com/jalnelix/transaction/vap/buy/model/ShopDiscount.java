/*
 * Holds one shop discount as a logo and the list of Option choices offered for it.
 */
package com.jalnelix.transaction.vap.buy.model;

import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;
import java.util.List;

/**
 * A shop discount and its choices.
 */
public class ShopDiscount extends BaseRequest implements Serializable {
    String logo;
    /**
     * Each Option carries its own checked flag; nothing here limits how many options may be
     * checked at once.
     */
    List<Option> optionList;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public List<Option> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<Option> optionList) {
        this.optionList = optionList;
    }
}
