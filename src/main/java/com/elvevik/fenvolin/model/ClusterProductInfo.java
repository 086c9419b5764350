package com.elvevik.fenvolin.model;

import com.elvevik.fenvolin.template.TemplateItem;

/** A product of a product cluster, as the cluster list answers it (price in fen). */
public class ClusterProductInfo implements TemplateItem {

    public String itemId;
    public String itemTitle;
    public String itemMainPic;
    public long itemPrice;
    public String reqID;

    @Override
    public String getId() {
        return itemId;
    }

    @Override
    public String getItemId() {
        return itemId;
    }
}
