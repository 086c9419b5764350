package com.elvevik.fenvolin.model;

import java.io.Serializable;

/** An item (baby) the server describes for a scanned code: id, title, price, picture, buy link. */
public class BabyInfo implements Serializable {
    public String id;
    public String title;
    public String price;
    public String picUrl;
    public String buyUrl;
}
