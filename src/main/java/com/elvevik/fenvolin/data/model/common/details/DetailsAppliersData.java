package com.elvevik.fenvolin.data.model.common.details;

import com.elvevik.fenvolin.model.IModel;

/**
 * One person who signed up for an activity; only the avatar is shown.
 */
public class DetailsAppliersData implements IModel {

    private String headImage;

    public String headImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }
}
