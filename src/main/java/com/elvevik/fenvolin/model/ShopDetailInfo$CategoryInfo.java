package com.elvevik.fenvolin.model;

import com.qualator.hack.Hack;

import java.io.Serializable;

public class ShopDetailInfo$CategoryInfo implements Serializable {
    public String categoryName;// 商品分类名字
    public int categoryID;// 商品分类的ID

    static {
        // Never runs, since Boolean.FALSE unboxes to false; only Hack is referenced.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
