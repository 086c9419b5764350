package com.elvevik.fenvolin.request;

import java.util.List;

/** A page of favourite clusters and the cursor of the next page ("0" or "0_0": no more). */
public class FavClusterListResponse {
    public List<FavCluster> items;
    public String maxTime;
}
