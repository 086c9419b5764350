/*
 * Serializable aggregate of an item's detail built from three parts: the item itself, a ShopInItem
 * summary of its shop, and an ItemEvaluate with its sum and report. Both nested types are static,
 * so each can be created and serialized without an ItemDetail around it. All three parts are null
 * until set.
 */
package com.jalnelix.vap.api.kdserver.model;

import java.io.Serializable;
import java.util.List;

/**
 * An item's detail: the item, its shop and its evaluation.
 */
public class ItemDetail implements Serializable {
    /**
     * Item is the shared item type, and CPCItem in IndexCPCDO also extends it.
     */
    private Item item;
    private ShopInItem shop;
    private ItemEvaluate evaluate;

    public Item getItem() {
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public ShopInItem getShop() {
        return shop;
    }

    public void setShop(ShopInItem shop) {
        this.shop = shop;
    }

    public ItemEvaluate getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(ItemEvaluate evaluate) {
        this.evaluate = evaluate;
    }

    /**
     * Shop fields shown alongside an item. Type and grade are raw ints, and the two brand flags
     * default to false.
     */
    public static class ShopInItem implements Serializable {
        private String shopId;
        private String shopName;
        private String shopImgUrl;
        private int shopType;
        /**
         * An int with no range check, and 0 when unset.
         */
        private int shopGrade;
        private boolean brandLicensing;
        private boolean brandOfficial;
        /**
         * Coupons are plain strings here, unlike the Coupon bean. The list is null until set and
         * is returned as stored.
         */
        private List<String> coupons;

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopImgUrl() {
            return shopImgUrl;
        }

        public void setShopImgUrl(String shopImgUrl) {
            this.shopImgUrl = shopImgUrl;
        }

        public int getShopType() {
            return shopType;
        }

        public void setShopType(int shopType) {
            this.shopType = shopType;
        }

        public int getShopGrade() {
            return shopGrade;
        }

        public void setShopGrade(int shopGrade) {
            this.shopGrade = shopGrade;
        }

        public boolean getBrandLicensing() {
            return brandLicensing;
        }

        public void setBrandLicensing(boolean brandLicensing) {
            this.brandLicensing = brandLicensing;
        }

        public boolean getBrandOfficial() {
            return brandOfficial;
        }

        public void setBrandOfficial(boolean brandOfficial) {
            this.brandOfficial = brandOfficial;
        }

        public List<String> getCoupons() {
            return coupons;
        }

        public void setCoupons(List<String> coupons) {
            this.coupons = coupons;
        }
    }

    /**
     * Evaluation summary holding sum, an int that defaults to 0, and an ItemReport that is null
     * until set.
     */
    public static class ItemEvaluate implements Serializable {
        private int sum;
        private ItemReport report;

        public int getSum() {
            return sum;
        }

        public void setSum(int sum) {
            this.sum = sum;
        }

        public ItemReport getReport() {
            return report;
        }

        public void setReport(ItemReport report) {
            this.report = report;
        }
    }
}
