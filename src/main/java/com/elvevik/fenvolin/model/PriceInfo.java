package com.elvevik.fenvolin.model;

import java.io.Serializable;

/** A price as the server writes it: its name (the sign shown before it, e.g. "¥") and its value in yuan ("12.5"). */
public class PriceInfo implements Serializable {

    private String name;
    private String value;

    public PriceInfo(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
