package com.fenvolin.weishop.api;

/** What contacting a user costs in points, and the points the seller has. */
public class PointsInfo {
    public int costPoints;
    public int availablePoints;
}
