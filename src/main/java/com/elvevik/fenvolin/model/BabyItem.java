package com.elvevik.fenvolin.model;

import com.elvevik.fenvolin.template.TemplateItem;

import java.io.Serializable;

/**
 * A product ("baby") linked to a feed photo.
 */
public class BabyItem implements Serializable, TemplateItem {
    public String itemId;
    public String itemUrl;
    public String name;
    public String imageUrl;
    /** In fen. */
    public long price;
    /** What kind of list item it is (e.g. "cluster"). */
    public String type;
    /** The recommendation request id it came with (statistics). */
    public String reqId;
    /** A line under the name (e.g. the coupon of a suit's item). */
    public String subtitle;
    /** How itemUrl opens: "item" a product page, otherwise a web page. */
    public String linkType;

    @Override
    public String getId() {
        return itemId;
    }

    @Override
    public String getItemId() {
        return itemId;
    }

    public Price getPrice() {
        return new Price(price);
    }
}
