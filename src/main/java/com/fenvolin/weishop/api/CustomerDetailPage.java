package com.fenvolin.weishop.api;

import java.util.List;

/** The goods one customer looked at or bought. */
public class CustomerDetailPage {
    public List<BabyItem> items;
}
