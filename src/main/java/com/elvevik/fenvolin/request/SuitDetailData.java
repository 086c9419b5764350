package com.elvevik.fenvolin.request;

import com.elvevik.fenvolin.model.BabyItem;

import java.io.Serializable;
import java.util.List;

/** A suit: its cover, page url (shared), description and the items it is made of. */
public class SuitDetailData implements Serializable {

    public String imageUrl;
    public String url;
    public String description;
    public List<BabyItem> babyItems;
}
