/*
 * Plain bean fields with getters and setters hold the parsed response. After parsing, indexDatas
 * holds raw JSONObject entries, and reParseItems has to be called to swap each one for a typed
 * item. The item classes share their common fields through BaseItem, and the subclasses add
 * type-specific ones.
 */
package com.elvevik.fenvolin.data.model.response;

import com.alibaba.fastjson.JSONObject;
import com.elvevik.fenvolin.model.IModel;

import java.util.List;

/**
 * One page of the index feed: banners, the count of remaining activities and the mixed items.
 * The items arrive as plain JSON objects; reParseItems turns each into the item class its type
 * names (1 idea, 2 review, 3 activity).
 */
public class RespIndexGetIndexDatas implements IModel {

    /**
     * These match each item's type key in reParseItems. Any other value, including a missing key
     * read as 0, maps to BaseItem.
     */
    public static final int TYPE_IDEA = 1;
    public static final int TYPE_PINGCE = 2;
    public static final int TYPE_ACTIVITY = 3;

    private List<Banner> banners;
    private int activiyNum;
    /**
     * Mixed list: JSONObject entries before reParseItems, and typed items after it, with any
     * non-JSONObject entries left as they were.
     */
    private List<Object> indexDatas;

    public List<Banner> getBanners() {
        return banners;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    public int getActiviyNum() {
        return activiyNum;
    }

    public void setActiviyNum(int activiyNum) {
        this.activiyNum = activiyNum;
    }

    public List<Object> getIndexDatas() {
        return indexDatas;
    }

    public void setIndexDatas(List<Object> indexDatas) {
        this.indexDatas = indexDatas;
    }

    /**
     * Replaces entries in place by index, so the list must support set. A null list is left alone.
     * A second call changes nothing, because converted entries are no longer JSONObjects.
     */
    public void reParseItems() {
        if (indexDatas == null) {
            return;
        }
        for (int i = 0; i < indexDatas.size(); i++) {
            Object item = indexDatas.get(i);
            if (item instanceof JSONObject) {
                JSONObject json = (JSONObject) item;
                // getIntValue gives 0 for a missing type, so an item with only a title becomes a
                // BaseItem, while one with type 3 and stock 5 becomes an ActivityItem with stock
                // 5.
                switch (json.getIntValue("type")) {
                    case TYPE_IDEA:
                        indexDatas.set(i, json.toJavaObject(IdeaItem.class));
                        break;
                    case TYPE_PINGCE:
                        indexDatas.set(i, json.toJavaObject(PingCeItem.class));
                        break;
                    case TYPE_ACTIVITY:
                        indexDatas.set(i, json.toJavaObject(ActivityItem.class));
                        break;
                    default:
                        // BaseItem has no labels, price or other type-specific fields, so those
                        // values are not kept for unrecognised types.
                        indexDatas.set(i, json.toJavaObject(BaseItem.class));
                        break;
                }
            }
        }
    }

    public static class Banner implements IModel {
        private String title;
        private String imgUrl;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Fields shared by every feed item; type keeps the raw number, even for types reParseItems
     * does not recognise.
     */
    public static class BaseItem implements IModel {
        private int type;
        private long infoId;
        private String title;
        private String desc;
        private String imgUrl;
        private int readNum;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getInfoId() {
            return infoId;
        }

        public void setInfoId(long infoId) {
            this.infoId = infoId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getReadNum() {
            return readNum;
        }

        public void setReadNum(int readNum) {
            this.readNum = readNum;
        }
    }

    /**
     * labels stays null when the item JSON has no labels key.
     */
    public static class IdeaItem extends BaseItem {
        private List<String> labels;

        public List<String> getLabels() {
            return labels;
        }

        public void setLabels(List<String> labels) {
            this.labels = labels;
        }
    }

    /**
     * Adds no fields, so it differs from BaseItem only by class, and callers can tell it apart
     * with instanceof.
     */
    public static class PingCeItem extends BaseItem {
    }

    /**
     * stock is an int, so an item without a stock key reads as 0; price and activityTime stay
     * strings and are not parsed further.
     */
    public static class ActivityItem extends BaseItem {
        private String price;
        private int stock;
        private String activityLocation;
        private String activityTime;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public String getActivityLocation() {
            return activityLocation;
        }

        public void setActivityLocation(String activityLocation) {
            this.activityLocation = activityLocation;
        }

        public String getActivityTime() {
            return activityTime;
        }

        public void setActivityTime(String activityTime) {
            this.activityTime = activityTime;
        }
    }
}
