/*
 * Content for one recommended product. It is sent as the product JSON that MessageContent.toJson
 * builds, and lists show the product name.
 */
package com.fenvolin.lib.im.content;

import com.fenvolin.lib.im.util.ProductInfo2;

/**
 * A product recommended in the chat (one message a product).
 */
public class ProductsMessageContent extends MessageContent {
    public final ProductInfo2 product;

    public ProductsMessageContent(int type, ProductInfo2 product) {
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
