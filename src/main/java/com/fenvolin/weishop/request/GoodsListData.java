package com.fenvolin.weishop.request;

import com.fenvolin.weishop.model.GoodsItem;

import java.util.List;

/** A page of goods (20 a page). */
public class GoodsListData {
    public List<GoodsItem> goods;
}
