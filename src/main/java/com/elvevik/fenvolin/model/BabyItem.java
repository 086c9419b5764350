package com.elvevik.fenvolin.model;

import java.io.Serializable;

/**
 * A product ("baby") linked to a feed photo.
 */
public class BabyItem implements Serializable {
    public String itemId;
    public String itemUrl;
    public String name;
    public String imageUrl;
    /** In fen. */
    public long price;

    public Price getPrice() {
        return new Price(price);
    }
}
