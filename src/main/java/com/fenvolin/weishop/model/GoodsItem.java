/*
 * Plain mutable bean that GoodsParser fills from one goods JSON object, and that request results
 * and lists carry around as a whole. It has no logic beyond accessors, but several members share
 * one field: getTitle reads name, getH5Url and setItemUrl use url, and setTagId writes tagIndex.
 * It implements TemplateItem, answering getId and getItemId from separate fields that the parser
 * fills with the same value.
 */
package com.fenvolin.weishop.model;

import com.elvevik.fenvolin.model.Price;
import com.elvevik.fenvolin.template.TemplateItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One good of the seller's shop: ids, name, texts, images, page url, price (fen), stock, SKUs,
 * category tag, voice introduction and listing details.
 */
public class GoodsItem implements TemplateItem, Serializable {
    /**
     * GoodsParser puts the same "itemId" value here, in itemId and in goodsId, so the three agree
     * unless a setter changes one of them.
     */
    private String id;
    private String itemId;
    private String goodsId;
    /**
     * Falls back to the "itemId" value when the response has no "babyId".
     */
    private String babyId;
    private String productId;
    /**
     * Read from the key "reqID", with that casing.
     */
    private String reqId;
    private String name;
    private String description;
    private String summary;
    private String imageUrl;
    /**
     * Left null when the response has no "imgs" array, unlike tags, which the parser always sets
     * to a list.
     */
    private List<String> imageUrls;
    /**
     * The same field is read by getH5Url and written by setItemUrl, so all of these name one
     * value.
     */
    private String url;
    private String shareUrl;
    /**
     * Built from the "price" number in fen; a missing key gives a Price of 0.
     */
    private Price price;
    private String stock;
    /**
     * Null when the response has no "skus" array; entries that are not JSON objects are dropped by
     * the parser.
     */
    private ArrayList<SkuItem> skus;
    private List<Tag> tags;
    /**
     * Holds a tag id, not a position: the parser fills it from "tagId" and setTagId writes it.
     */
    private String tagIndex;
    /**
     * Null when the key is absent, which keeps "no default tag" apart from an empty id.
     */
    private String defaultTagId;
    private String tagName;
    private String voiceUrl;
    /**
     * 0 when the response has no "voiceSeconds".
     */
    private int voiceSeconds;
    private boolean distribution;
    private String brandName;
    private String category;
    private String label;
    private String addTime;
    private String reason;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getBabyId() {
        return babyId;
    }

    public void setBabyId(String babyId) {
        this.babyId = babyId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public Price getPrice() {
        return price;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public ArrayList<SkuItem> getSkus() {
        return skus;
    }

    public void setSkus(ArrayList<SkuItem> skus) {
        this.skus = skus;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public String getTagIndex() {
        return tagIndex;
    }

    public void setTagIndex(String tagIndex) {
        this.tagIndex = tagIndex;
    }

    public String getDefaultTagId() {
        return defaultTagId;
    }

    public void setDefaultTagId(String defaultTagId) {
        this.defaultTagId = defaultTagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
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

    public boolean isDistribution() {
        return distribution;
    }

    public void setDistribution(boolean distribution) {
        this.distribution = distribution;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /** The good's title, i.e. its name. */
    public String getTitle() {
        // Shares the name field, so setName changes the title too.
        return name;
    }

    /** The good's H5 page. */
    public String getH5Url() {
        // Shares the url field with getUrl and setUrl.
        return url;
    }

    public void setItemUrl(String url) {
        this.url = url;
    }

    /** The category tag the good is filed under. */
    public void setTagId(String tagId) {
        // Writes tagIndex, so getTagIndex returns this id afterwards.
        this.tagIndex = tagId;
    }
}
