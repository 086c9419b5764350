package com.elvevik.fenvolin.request;

import com.elvevik.fenvolin.model.Product;

import java.io.Serializable;
import java.util.List;

/** A page of "guess you like" products, the time range it covers and the category tabs. */
public class StreetProductsResult implements Serializable {

    private static final long serialVersionUID = 1L;

    public List<Product> products;
    public long maxTimestamp;
    public long minTimestamp;
    public List<StreetSubCategory> subCategories;
}
