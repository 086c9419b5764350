package com.elvevik.fenvolin.model;

import com.elvevik.fenvolin.net.PromotionGroup;
import com.elvevik.fenvolin.template.TemplateItem;

import java.io.Serializable;

/**
 * A product of a promotion group: id, page url, picture, title and price (fen); the group it is in
 * and its place there (set when the page is built).
 */
public class BabyItem2 implements TemplateItem, Serializable {

    public String id;
    public String url;
    public String imageUrl;
    public String title;
    public long price;
    public String reqId;
    public transient PromotionGroup group;
    public int groupPosition;
    public int indexInGroup;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getItemId() {
        return id;
    }
}
