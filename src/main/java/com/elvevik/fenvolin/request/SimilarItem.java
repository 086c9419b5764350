package com.elvevik.fenvolin.request;

import com.elvevik.fenvolin.model.PriceInfo;

import java.io.Serializable;

/** An item of the same-item price comparison; score is how well it matches (higher is closer). */
public class SimilarItem implements Serializable {
    public String id;
    public String title;
    public String imgUrl;
    public PriceInfo price;
    public String shopName;
    public String url;
    public String reqId;
    public int score;
}
