package com.elvevik.fenvolin.route.params;

/**
 * What {@link com.elvevik.fenvolin.route.Router} opens an item's page with: the item id and the
 * source (e.g. "h5/insideApp_banner"), which the page gets as its statistics path.
 */
public class ItemDetailParams {

    private String itemId;
    private String h5Source;

    public ItemDetailParams setItemId(String itemId) {
        this.itemId = itemId;
        return this;
    }

    public ItemDetailParams setH5Source(String h5Source) {
        this.h5Source = h5Source;
        return this;
    }

    public String getItemId() {
        return itemId;
    }

    public String getH5Source() {
        return h5Source;
    }
}
