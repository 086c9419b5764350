package com.elvevik.fenvolin.net;

import com.elvevik.fenvolin.model.AdverInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of the cover trend feed of a domain (CoverTrendRequest): the domain's categories
 * (CategoryItem), the header adverts, the items and the time bounds (ms) of what they cover.
 */
public class TrendResponse implements Serializable {

    public List categories;
    public ArrayList<AdverInfo> headerData;
    public List list;
    public long maxTime;
    public long minTime;
}
