package com.elvevik.fenvolin.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One category (tab) of the cover trend feed: its id (the feed's domain name), title, the banner
 * adverts shown above its list and the first items of its list.
 */
public class Category implements Serializable {

    public String id;
    public String title;
    public ArrayList<AdverInfo> banner;
    public ArrayList items = new ArrayList();
}
