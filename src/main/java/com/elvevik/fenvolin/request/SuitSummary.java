package com.elvevik.fenvolin.request;

import com.elvevik.fenvolin.template.TemplateItem;

/** A suit (outfit) in the suit list: its product id, cover and title. */
public class SuitSummary implements TemplateItem {

    public String productId;
    public String imageUrl;
    public String title;

    @Override
    public String getId() {
        return productId;
    }

    @Override
    public String getItemId() {
        return productId;
    }
}
