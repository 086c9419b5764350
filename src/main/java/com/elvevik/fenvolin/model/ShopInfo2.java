/*
 * Holds the seller's own shop profile as a plain bean with a getter and setter for each field,
 * plus three derived reads: getShopName reads name, getFavoriteCount reads collectCount, and
 * hasShop combines the created and active flags. No setter checks or normalises its value. A field
 * that is never set keeps the Java default (null, 0 or false), except salesCount, which starts at
 * -1.
 */
package com.elvevik.fenvolin.model;

/**
 * The seller's own micro-shop as the shop info request answers it (wd_wd_shop_getInfo.do): profile,
 * counts, balance and state. A sales count of -1 means unknown.
 */
public class ShopInfo2 {

    private String id;
    private String name;
    private String logoUrl;
    private String shopUrl;
    private String description;
    private String note;
    private String weixin;
    private String weixinUrl;
    private String voiceUrl;
    private int voiceSeconds;
    private int collectCount;
    /**
     * Starts at -1 rather than 0 so that an answer without a sales count can be told apart from a
     * shop that sold nothing; code that compares the count with zero has to handle -1 separately.
     */
    private int salesCount = -1;
    private int goodsCount;
    private int unprocessedOrderCount;
    /**
     * Kept as text, not as a number, so it is shown exactly as it was set; any arithmetic on it
     * needs parsing first.
     */
    private String balance;
    private boolean securedTrans;
    private boolean distribution;
    private boolean shopCreated;
    private boolean shopActive;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    /**
     * The same field backs getShopName, so setting it changes both reads.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getWeixinUrl() {
        return weixinUrl;
    }

    public void setWeixinUrl(String weixinUrl) {
        this.weixinUrl = weixinUrl;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public int getVoiceSeconds() {
        return voiceSeconds;
    }

    public void setVoiceSeconds(int voiceSeconds) {
        this.voiceSeconds = voiceSeconds;
    }

    public int getCollectCount() {
        return collectCount;
    }

    /**
     * The same field backs getFavoriteCount, so both reads return this value.
     */
    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getSalesCount() {
        return salesCount;
    }

    /**
     * Passing -1 puts the count back into its unknown state.
     */
    public void setSalesCount(int salesCount) {
        this.salesCount = salesCount;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public int getUnprocessedOrderCount() {
        return unprocessedOrderCount;
    }

    public void setUnprocessedOrderCount(int unprocessedOrderCount) {
        this.unprocessedOrderCount = unprocessedOrderCount;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public boolean isSecuredTrans() {
        return securedTrans;
    }

    public void setSecuredTrans(boolean securedTrans) {
        this.securedTrans = securedTrans;
    }

    public boolean isDistribution() {
        return distribution;
    }

    public void setDistribution(boolean distribution) {
        this.distribution = distribution;
    }

    public boolean isShopCreated() {
        return shopCreated;
    }

    public void setShopCreated(boolean shopCreated) {
        this.shopCreated = shopCreated;
    }

    public boolean isShopActive() {
        return shopActive;
    }

    /**
     * hasShop needs both flags, so setting only one of them leaves it false; for example, created
     * true and active false gives false.
     */
    public void setShopActive(boolean shopActive) {
        this.shopActive = shopActive;
    }

    /** The shop's name (the profile calls it the shop name). */
    public String getShopName() {
        return name;
    }

    /** Followers of the shop (the collect count). */
    public int getFavoriteCount() {
        return collectCount;
    }

    /** A shop counts only when it is both created and active. */
    public boolean hasShop() {
        return shopCreated && shopActive;
    }
}
