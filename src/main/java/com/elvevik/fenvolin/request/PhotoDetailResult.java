package com.elvevik.fenvolin.request;

import com.elvevik.fenvolin.model.BabyItem;
import com.elvevik.fenvolin.model.FeedItem;

import java.util.List;

/**
 * A feed photo's detail: the post and the products linked to it.
 */
public class PhotoDetailResult {
    public FeedItem item;
    public List<BabyItem> babies;
}
