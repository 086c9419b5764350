/*
 * Maps one cart entry from JSON through fastjson. Each JSONField annotation binds a snake_case key
 * to a camelCase field, fields without one bind by their own name, and sku_info becomes a nested
 * SkuModel. Fields are public and also have getter and setter pairs, so code can read them either
 * way. Several numeric-looking values are kept as strings and must be parsed by callers.
 */
package com.jalnelix.transaction.vap.cart.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.android.internal.util.Predicate;

import java.io.Serializable;

public class ItemCartModel implements Serializable {

    @JSONField(name = "id")
    public String id;
    @JSONField(name = "shop_id")
    public String shopId;
    /**
     * Primitive int, so an entry with no can_order key reads as 0 instead of null.
     */
    @JSONField(name = "can_order")
    public int canOrder;
    @JSONField(name = "cant_order_reason")
    public String cantOrderReason;
    /**
     * No annotation, so this binds to a key spelled exactly app.
     */
    public String app;
    @JSONField(name = "item_id")
    public String itemId;
    /**
     * The JSON key is discount_desc while the field is discountDes, so renaming the field keeps
     * the key, but changing the annotation changes which key is read.
     */
    @JSONField(name = "discount_desc")
    public String discountDes;
    @JSONField(name = "free_delivery")
    public String freeDelivery;
    @JSONField(name = "remote_free_delivery")
    public String remoteFreeDelivery;
    /**
     * Count, price and stock arrive as strings, so a count of 3 comes back as the text 3, and
     * arithmetic needs an explicit parse that can fail on blank or non-numeric text.
     */
    @JSONField(name = "count")
    public String itemCount;
    @JSONField(name = "item_name")
    public String itemName;
    public String price;
    @JSONField(name = "original_price")
    public String originalPrice;
    @JSONField(name = "stock")
    public String itemStock;
    @JSONField(name = "img")
    public String itemImg;
    @JSONField(name = "sku_info")
    public SkuModel itemSku;
    /**
     * The -1 initializer remains whenever seckill_count is absent from the parsed JSON, so callers
     * can tell a missing limit apart from an explicit 0.
     */
    @JSONField(name = "seckill_count")
    public long restrictionCount = -1;  //商品限购数量

    // never executes; only keeps a reference to Predicate
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public int getCanOrder() {
        return canOrder;
    }

    public void setCanOrder(int canOrder) {
        this.canOrder = canOrder;
    }

    public String getCantOrderReason() {
        return cantOrderReason;
    }

    public void setCantOrderReason(String cantOrderReason) {
        this.cantOrderReason = cantOrderReason;
    }

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getDiscountDes() {
        return discountDes;
    }

    public void setDiscountDes(String discountDes) {
        this.discountDes = discountDes;
    }

    public String getFreeDelivery() {
        return freeDelivery;
    }

    public void setFreeDelivery(String freeDelivery) {
        this.freeDelivery = freeDelivery;
    }

    public String getRemoteFreeDelivery() {
        return remoteFreeDelivery;
    }

    public void setRemoteFreeDelivery(String remoteFreeDelivery) {
        this.remoteFreeDelivery = remoteFreeDelivery;
    }

    public String getItemCount() {
        return itemCount;
    }

    public void setItemCount(String itemCount) {
        this.itemCount = itemCount;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getItemStock() {
        return itemStock;
    }

    public void setItemStock(String itemStock) {
        this.itemStock = itemStock;
    }

    public String getItemImg() {
        return itemImg;
    }

    public void setItemImg(String itemImg) {
        this.itemImg = itemImg;
    }

    public SkuModel getItemSku() {
        return itemSku;
    }

    public void setItemSku(SkuModel itemSku) {
        this.itemSku = itemSku;
    }

    /**
     * Returns -1 until the field is set by parsing or by setRestrictionCount.
     */
    public long getRestrictionCount() {
        return restrictionCount;
    }

    public void setRestrictionCount(long restrictionCount) {
        this.restrictionCount = restrictionCount;
    }
}
