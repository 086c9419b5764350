package com.fenvolin.weishop.model;

import java.io.Serializable;

/** One day of a sales trend: the date ("yyyy-MM-dd") and the day's value (orders or amount). */
public class SaleRecord implements Serializable {
    private String date;
    private double value;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
