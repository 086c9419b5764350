/*
 * Event pairing an item id with the image data passed to its constructor. Both values are set once
 * and only read back afterwards, since there is no setter for the image.
 */
package com.elvevik.fenvolin.ui.details.base.event;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.data.model.common.details.DetailsImgData;

/**
 * Desc: 图片点击事件
 */

public class ImageEvent extends InfoEvent {

    /**
     * 点击图片
     */
    private DetailsImgData image;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public ImageEvent(long infoId,DetailsImgData detailsImgData) {
        super(infoId);
        this.image = detailsImgData;
    }

    public DetailsImgData getImage() {
        return image;
    }
}
