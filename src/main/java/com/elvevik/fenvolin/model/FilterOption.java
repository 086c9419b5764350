package com.elvevik.fenvolin.model;

import java.io.Serializable;

/** One choice of a filter group (e.g. a category): its id and the text shown. */
public class FilterOption implements Serializable {

    private String id;
    private String name;

    public FilterOption() {
    }

    public FilterOption(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
