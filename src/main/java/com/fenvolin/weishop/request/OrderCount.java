package com.fenvolin.weishop.request;

/** The shop's open orders: waiting for payment, and waiting for a price change. */
public class OrderCount {
    public int waitPayCount;
    public int waitPriceChangeCount;
}
