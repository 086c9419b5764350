package com.elvevik.fenvolin.model;

import java.io.Serializable;

/**
 * One sort of a shop's product tabs: its tab title, the sort key sent to the server ("default",
 * "soldout", "discount", "price"), the order ("asc"/"desc") and a label for statistics.
 */
public class SortOption implements Serializable {

    private final String title;
    private final String key;
    private String order;
    private final String label;

    public SortOption(String title, String key, String order, String label) {
        this.title = title;
        this.key = key;
        this.order = order;
        this.label = label;
    }

    public String getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getLabel() {
        return label;
    }
}
