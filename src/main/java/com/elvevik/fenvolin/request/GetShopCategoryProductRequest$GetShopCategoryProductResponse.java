package com.elvevik.fenvolin.request;

import com.elvevik.fenvolin.model.ProductInfo;

import java.util.List;

/**
 * Holds the items of one page together with the page number they were requested for.
 */
public class GetShopCategoryProductRequest$GetShopCategoryProductResponse {
    public List<ProductInfo> products;

    public int page;
}
