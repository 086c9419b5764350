package com.elvevik.fenvolin.net;

import java.io.Serializable;

/** A tag (brand) the tag search offers; history marks one the user picked before. */
public class SearchTag implements Serializable {

    public String name;
    public boolean history;
}
