package com.elvevik.fenvolin.fragment;

import com.elvevik.fenvolin.model.ProductInfo;

/** A product's grid cell in the product search results. */
class SearchProductItemListener extends ShopProductItemListener<ProductInfo> {

    SearchProductItemListener(SearchProductItemFragment fragment) {
        super(fragment);
    }
}
