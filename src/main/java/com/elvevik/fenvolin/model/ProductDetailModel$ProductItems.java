package com.elvevik.fenvolin.model;

import com.qualator.hack.Hack;

public class ProductDetailModel$ProductItems {
    public String productPic;
    public String productID;
    public Price PriceNow;
    public Price PriceOriginal;
    /**
     * An int here, while ProductDetailModel.discount is a float.
     */
    public int discount;
    public String reqID;

    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
