/*
 * A product in a chat, with its fields parsed from a JSON string.
 */
package com.fenvolin.lib.im.util;

import org.json.JSONObject;

/**
 * A product shown or sent in a chat.
 */
public class ProductInfo2 {
    public String productId;
    public String productName;
    public String productLink;
    public String shopName;
    public String price;
    public String productUrl;

    public static ProductInfo2 fromJson(String data) {
        ProductInfo2 product = new ProductInfo2();
        try {
            JSONObject json = new JSONObject(data);
            // optString gives an empty string for a missing key; the JSON key here is "productID".
            product.productId = json.optString("productID");
            product.productName = json.optString("productName");
            product.productLink = json.optString("productLink");
            product.shopName = json.optString("shopName");
            product.price = json.optString("price");
            product.productUrl = json.optString("productUrl");
        } catch (Exception e) {
            // Text that is not a JSON object leaves every field null except productName, which
            // holds the raw text.
            product.productName = data;
        }
        return product;
    }
}
