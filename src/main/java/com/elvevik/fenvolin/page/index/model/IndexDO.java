/*
 * Holds one section of the home list as the index callbacks receive it: a section title, a
 * subtitle and a list of IndexDataDO entries. The home list's filters each turn an IndexDataDO
 * into their own cell type by reading its getters. Every accessor is a plain field read or write,
 * with no checks, defaults or copies.
 */
package com.elvevik.fenvolin.page.index.model;

import java.util.List;

/**
 * The result of the home list's index calls (getIndexThemeData, getIndexThemeItemData,
 * getIndexGuessData): the section's title and subtitle and its entries, each with the source it
 * comes from (3 a guess, 5 a shop diary …) and the fields the home list shows.
 */
public class IndexDO {
    private String title;
    private String subTitle;
    /**
     * Null until setIndexDOs is called, so readers must check it before iterating.
     */
    private List<IndexDataDO> indexDOs;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public List<IndexDataDO> getIndexDOs() {
        return indexDOs;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through this object.
     */
    public void setIndexDOs(List<IndexDataDO> indexDOs) {
        this.indexDOs = indexDOs;
    }

    /** One entry of the home list as the server sends it. */
    public static class IndexDataDO {
        /**
         * Each of the four filters copies this onto its cell; 3 marks a guess and 5 a shop diary.
         */
        private int source;
        private String id;
        private String title;
        private String imgUrl;
        /**
         * The prices pass unchanged into GuessFilter and ThemeItemFilter cells, while
         * ShopDiaryFilter and ThemeFilter ignore them.
         */
        private long itemPrice;
        private long itemOriginPrice;
        /**
         * icons is one string, passed through unparsed by the filters that copy it.
         */
        private String icons;
        private int discount;
        /**
         * GuessFilter copies suggestType, spoor and itemSold; ThemeItemFilter does not.
         */
        private String suggestType;
        private String spoor;
        private int itemSold;

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public long getItemPrice() {
            return itemPrice;
        }

        public void setItemPrice(long itemPrice) {
            this.itemPrice = itemPrice;
        }

        public long getItemOriginPrice() {
            return itemOriginPrice;
        }

        public void setItemOriginPrice(long itemOriginPrice) {
            this.itemOriginPrice = itemOriginPrice;
        }

        public String getIcons() {
            return icons;
        }

        public void setIcons(String icons) {
            this.icons = icons;
        }

        public int getDiscount() {
            return discount;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public String getSuggestType() {
            return suggestType;
        }

        public void setSuggestType(String suggestType) {
            this.suggestType = suggestType;
        }

        public String getSpoor() {
            return spoor;
        }

        public void setSpoor(String spoor) {
            this.spoor = spoor;
        }

        public int getItemSold() {
            return itemSold;
        }

        public void setItemSold(int itemSold) {
            this.itemSold = itemSold;
        }
    }
}
