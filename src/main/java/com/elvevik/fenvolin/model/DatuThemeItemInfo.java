package com.elvevik.fenvolin.model;

/**
 * An entry of a theme of module type "itempics": one picture item
 * (ThemeParser fills it).
 */
public class DatuThemeItemInfo extends ThemeItemInfo {

    public DatuItem item;

    public static class DatuItem {
        private String title;
        private String description;
        private String itemId;
        private long price;
        private long pricemsrp;
        private String url;
        private String pic;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        /** In cents. */
        public long getPrice() {
            return price;
        }

        public void setPrice(long price) {
            this.price = price;
        }

        /** The list price, in cents. */
        public long getPricemsrp() {
            return pricemsrp;
        }

        public void setPricemsrp(long pricemsrp) {
            this.pricemsrp = pricemsrp;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
