package com.fenvolin.weishop.request;

import com.fenvolin.weishop.model.GoodsItem;

import java.util.List;

/** The goods in CPC promotion, and whether sharing them is offered. */
public class GoodsListResult {
    public List<GoodsItem> items;
    public boolean shareEnabled;
}
