package com.elvevik.fenvolin.model;

import java.io.Serializable;

/** A top-selling product of a shop: picture, price and number sold. */
public class TopProductInfo implements Serializable {
    public String itemId;
    public String imageUrl;
    public String price;
    public int salesCount;
}
