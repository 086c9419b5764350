package com.elvevik.fenvolin.request;

import java.io.Serializable;

/** A category tab of the "guess you like" items: its id, title and what it opens (2: the item wall). */
public class StreetSubCategory implements Serializable {

    private static final long serialVersionUID = 1L;

    public String appId;
    public String name;
    public int openType;
}
