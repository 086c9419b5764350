/*
 * Serializable model of a banner theme: a list of BannerItem entries, each carrying an image URL,
 * a link URL and a title as plain strings behind getters and setters.
 */
package com.jalnelix.vap.api.vgate.model;

import java.io.Serializable;
import java.util.List;

/**
 * The banner theme (vgate getSimpleThemeData): its entries.
 */
public class BannerData implements Serializable {
    private List<BannerItem> data;

    public List<BannerItem> getData() {
        return data;
    }

    public void setData(List<BannerItem> data) {
        this.data = data;
    }

    /**
     * Static nested, so items are built and deserialized without an outer BannerData. Each string
     * stays null until its setter runs.
     */
    public static class BannerItem implements Serializable {
        private String imgUrl;
        private String url;
        private String title;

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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
