package com.elvevik.fenvolin.data.model.common.details;


/**
 * An image of a content item, with the link a tap opens.
 */
public class DetailsImgData extends DetailsInfoIdData {
    private String imgUrl;
    private String imgLink;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgLink() {
        return imgLink;
    }

    public void setImgLink(String imgLink) {
        this.imgLink = imgLink;
    }
}
