package com.fenvolin.weishop.request;

import com.fenvolin.weishop.model.GoodsItem;

import java.util.List;

/** A page of the goods that can be promoted, and whether more pages follow. */
public class CPCGoodsResponse {
    public List<GoodsItem> items;
    public boolean hasMore;
}
