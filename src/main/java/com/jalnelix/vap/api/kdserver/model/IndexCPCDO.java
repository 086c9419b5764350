/*
 * Serializable bean pairing a list's title and description with its items. The nested CPCItem type
 * adds its own fields to Item and is the element type of itemData.
 */
package com.jalnelix.vap.api.kdserver.model;

import java.io.Serializable;
import java.util.List;

/**
 * A CPC (advertised) item list: its title and items.
 */
public class IndexCPCDO implements Serializable {
    private String title;
    private String desc;
    /**
     * Null until set. The getter hands back the stored list itself, so changes made through it
     * alter this object.
     */
    private List<CPCItem> itemData;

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

    public List<CPCItem> getItemData() {
        return itemData;
    }

    public void setItemData(List<CPCItem> itemData) {
        this.itemData = itemData;
    }

    /**
     * Static nested class, so items need no enclosing IndexCPCDO instance and serialize on their
     * own.
     */
    public static class CPCItem extends Item implements Serializable {
        private String itemId;
        private String adsk;
        private String itemName;
        private String imgUrl;
        /**
         * The price is kept as text, and no parsing happens here.
         */
        private String price;

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getAdsk() {
            return adsk;
        }

        public void setAdsk(String adsk) {
            this.adsk = adsk;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
