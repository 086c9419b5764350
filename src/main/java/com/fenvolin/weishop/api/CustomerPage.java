package com.fenvolin.weishop.api;

import java.util.List;

/** The list of the shop's customers (visitors and buyers). */
public class CustomerPage {
    public List<CustomerItem> items;
    public int liveCustomerCount;
    public int allCustomerCount;
}
