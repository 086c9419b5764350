package com.fenvolin.lib.im.model;

/**
 * A product a message links to.
 */
public class Product {
    public String id;
    public String link;
    public String name;
    public String shopName;
    public String price;
    public String url;
}
