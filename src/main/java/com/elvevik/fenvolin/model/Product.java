package com.elvevik.fenvolin.model;

import java.io.Serializable;

/**
 * A product of the item wall: what the list gives (id, type, picture and its size, detail url,
 * price, request id) and where the wall placed it (left, top, width, height in pixels).
 */
public class Product implements Serializable {

    private static final long serialVersionUID = 1L;

    public String id;
    /** "cluster" for a group of products; imageUrl then links to it. */
    public String type;
    public String imageUrl;
    public String requestId;
    public String url;
    public String price;
    public int imageWidth;
    public int imageHeight;
    /** The sub-app (channel) the product is listed for. */
    public String subAppName;
    /** A limited-time product's promotion (its countdown); null for others. */
    public PromotionInfo promotion;

    private int left;
    private int top;
    private int width;
    private int height;

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Places the product on the wall. */
    public void setBounds(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }
}
