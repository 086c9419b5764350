package com.elvevik.fenvolin.request;

import com.elvevik.fenvolin.template.TemplateItem;

import java.io.Serializable;

/** A cluster (album of products) the user keeps among the favourites: its id, title, cover and product count. */
public class FavCluster implements TemplateItem, Serializable {
    public String id;
    public String title;
    public String imageUrl;
    public int count;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getItemId() {
        return id;
    }
}
