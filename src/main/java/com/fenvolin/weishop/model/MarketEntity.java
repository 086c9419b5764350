package com.fenvolin.weishop.model;

import java.io.Serializable;

/** One marketing-centre activity: name, description, image, optional H5 url, active state. */
public class MarketEntity implements Serializable {
    public String id;
    public String name;
    public String desc;
    public String imgUrl;
    public String url;
    public boolean hasUrl;
    public boolean active;
}
