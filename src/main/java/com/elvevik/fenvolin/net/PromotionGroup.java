package com.elvevik.fenvolin.net;

import java.util.List;

/**
 * A group of a promotion page: its type (1 a banner-only group, others products), title, its
 * products (BabyItem2) and the time bounds (ms) they cover.
 */
public class PromotionGroup {

    public int type;
    public String title;
    public List items;
    public long minTimeStamp;
    public long maxTimeStamp;
}
