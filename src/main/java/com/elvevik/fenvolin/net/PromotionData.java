package com.elvevik.fenvolin.net;

import com.elvevik.fenvolin.template.TemplateItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of promoted items and the time bounds (ms) of what it covers; a tabbed promotion page
 * also gets its groups of products, its tabs and a notice.
 */
public class PromotionData {

    public ArrayList<TemplateItem> items;
    public long minTimeStamp;
    public long maxTimeStamp;
    public List groups;
    public List tabs;
    public String notice;
}
