package com.elvevik.fenvolin.model;

import java.io.Serializable;
import java.util.List;

/**
 * An item's price curve: its current price, the lowest and highest price of the curve, and the
 * curve's points (prices in yuan, each with its label, e.g. a date), oldest first.
 */
public class PriceCurve implements Serializable {
    public PriceInfo price;
    public double minPrice;
    public double maxPrice;
    public List<Double> points;
    public List<String> labels;
}
