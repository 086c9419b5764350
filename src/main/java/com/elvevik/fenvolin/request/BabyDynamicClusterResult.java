package com.elvevik.fenvolin.request;

/** One page of a dynamic cluster: a product cluster page plus the title the cluster has now. */
public class BabyDynamicClusterResult extends BabyClusterResult {

    public String title;
}
