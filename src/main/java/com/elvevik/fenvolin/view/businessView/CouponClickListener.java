/*
 * On click, opens ShopCouponsActivity for the shop's id, noting in the extras that it was reached
 * from a product detail and from which product.
 */
package com.elvevik.fenvolin.view.businessView;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvevik.fenvolin.activity.ShopCouponsActivity;
import com.elvevik.fenvolin.model.ProductDetailModel;
import com.elvevik.fenvolin.model.ShopInfo;

/** The coupon row of a product's shop: opens the shop's coupons, noting the product it came from. */
class CouponClickListener implements View.OnClickListener {

    private final ProdectDetailShopView shopView;
    private final Context context;
    private final ShopInfo shop;
    private final ProductDetailModel model;

    CouponClickListener(ProdectDetailShopView shopView, Context context, ShopInfo shop, ProductDetailModel model) {
        this.shopView = shopView;
        this.context = context;
        this.shop = shop;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, ShopCouponsActivity.class);
        intent.putExtra("id", shop.id);
        // "item" and the product id in "fromid" tell the coupon screen which product page it was
        // opened from.
        intent.putExtra("from", "item");
        intent.putExtra("fromid", model.productID);
        context.startActivity(intent);
    }
}
