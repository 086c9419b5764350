package com.elvevik.fenvolin.net;

import java.io.Serializable;

/** A shop category of the nearby-shop list. */
public class Category implements Serializable {

    public String id;
    public String name;
}
