package com.elvevik.fenvolin.request;

import java.util.List;

/**
 * One page of a product cluster: its products (BabyItem), where the next page starts (offset),
 * and the list type and style the server asks for.
 */
public class BabyClusterResult {

    public List items;
    public int offset;
    public int cellType;
    public int cellStyle;
}
