package com.fenvolin.weishop.model;

import java.io.Serializable;

/** One SKU of a good: its title (e.g. colour/size), price (yuan text) and stock (text). */
public class SkuItem implements Serializable {
    private String title;
    private String price;
    private String stock;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }
}
