package com.fenvolin.weishop.api;

import com.elvevik.fenvolin.template.TemplateItem;

/** A good a customer looked at or bought: id, page url, image, title, statistics request id. */
public class BabyItem implements TemplateItem {
    public String babyId;
    public String babyUrl;
    public String imageUrl;
    public String title;
    public String reqId;

    @Override
    public String getId() {
        return babyId;
    }

    @Override
    public String getItemId() {
        return babyId;
    }
}
