package com.elvevik.fenvolin.model;

import com.qualator.hack.Hack;

public class ProductDetailModel$VideoInfo {
    public String streamUrl;
    public String imgUrl;
    public int videoImgHeight;
    public int videoImgWidth;
    public String videoFormat;

    static {
        // Never runs, since Boolean.FALSE unboxes to false; only Hack is referenced.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
