package com.elvevik.fenvolin.dialog;

/**
 * Told by ProductSKUDialog when the user adds the chosen SKU and quantity to the cart.
 */
public interface SkuSelectListener {

    void submitAddToCart(String itemID, String num, String skuID);
}
