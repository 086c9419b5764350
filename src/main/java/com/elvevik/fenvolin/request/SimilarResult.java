package com.elvevik.fenvolin.request;

import java.io.Serializable;
import java.util.List;

/** The same items in other shops, and the items recommended beside them. */
public class SimilarResult implements Serializable {
    public List<SimilarItem> similarItems;
    public List<SimilarItem> recommendItems;
}
