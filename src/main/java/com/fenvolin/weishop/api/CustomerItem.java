package com.fenvolin.weishop.api;

import com.elvevik.fenvolin.template.TemplateItem;

/** One user of the shop's customers (visitors and buyers): id, name, avatar and the time of the last visit or follow. */
public class CustomerItem implements TemplateItem {
    public String userId;
    public String userName;
    public String headUrl;
    public String time;

    @Override
    public String getId() {
        return userId;
    }

    @Override
    public String getItemId() {
        return userId;
    }
}
