package com.fenvolin.lib.im.content;

import com.fenvolin.lib.im.util.ProductInfo2;

/**
 * A product card (the product a chat was opened from).
 */
public class ProductMessageContent extends MessageContent {
    public final ProductInfo2 product;

    public ProductMessageContent(int type, ProductInfo2 product) {
        super(type);
        this.product = product;
    }

    @Override
    public String encode() {
        return toJson(product);
    }

    @Override
    public String getDisplayText() {
        return product.productName;
    }
}
