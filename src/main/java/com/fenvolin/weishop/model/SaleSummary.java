/*
 * Plain holder for the totals of one sales period. It computes nothing. Unlike SaleRecord it is
 * not Serializable.
 */
package com.fenvolin.weishop.model;

import java.util.Set;

/** Sales of a period: amount (value), order count, exposures, visitors and exposure sources. */
public class SaleSummary {
    /**
     * The period's amount; count holds the number of orders separately.
     */
    private double value;
    private int count;
    private int exposureCount;
    private int visitorCount;
    /**
     * A Set, so each exposure source appears at most once; null until setSources is called.
     */
    private Set<String> sources;

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getExposureCount() {
        return exposureCount;
    }

    public void setExposureCount(int exposureCount) {
        this.exposureCount = exposureCount;
    }

    public int getVisitorCount() {
        return visitorCount;
    }

    public void setVisitorCount(int visitorCount) {
        this.visitorCount = visitorCount;
    }

    public Set<String> getSources() {
        return sources;
    }

    public void setSources(Set<String> sources) {
        this.sources = sources;
    }
}
