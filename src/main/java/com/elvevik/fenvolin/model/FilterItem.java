package com.elvevik.fenvolin.model;

import java.io.Serializable;
import java.util.List;

/** A filter group: its title and its options (FilterOption). */
public class FilterItem implements Serializable {

    private String title;
    private List options;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List getOptions() {
        return options;
    }

    public void setOptions(List options) {
        this.options = options;
    }
}
