package com.elvevik.fenvolin.request;

import java.io.Serializable;
import java.util.ArrayList;

/** The products found for a barcode: each item as the server's JSON text. */
public class ProductResult implements Serializable {
    public String code;
    public ArrayList<String> items = new ArrayList<String>();
}
