package com.elvevik.fenvolin.route.params;

/**
 * What {@link com.elvevik.fenvolin.route.Router} opens a shop's page with: the shop id and the
 * source (e.g. "h5/insideApp_banner"), which the page gets as its statistics path.
 */
public class ShopDetailParams {

    private String shopId;
    private String h5Source;

    public ShopDetailParams setShopId(String shopId) {
        this.shopId = shopId;
        return this;
    }

    public ShopDetailParams setH5Source(String h5Source) {
        this.h5Source = h5Source;
        return this;
    }

    public String getShopId() {
        return shopId;
    }

    public String getH5Source() {
        return h5Source;
    }
}
