package com.elvevik.fenvolin.fragment;

import com.elvevik.fenvolin.model.ProductInfo;

/** A product's grid cell in a shop category. */
class CategoryItemBinder extends ShopProductItemListener<ProductInfo> {

    CategoryItemBinder(ShopCategoryProductFragment fragment) {
        super(fragment);
    }
}
