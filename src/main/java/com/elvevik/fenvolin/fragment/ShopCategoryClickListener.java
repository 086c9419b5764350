package com.elvevik.fenvolin.fragment;

import com.elvevik.fenvolin.model.BabyItem;

/** A product's grid cell in a shop category. */
class ShopCategoryClickListener extends SearchProductItemListener<BabyItem> {

    ShopCategoryClickListener(ShopProductFragmentByCategory fragment) {
        super(fragment);
    }
}
