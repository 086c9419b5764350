package com.elvevik.fenvolin.net;

import com.elvevik.fenvolin.template.TemplateItem;

import java.util.ArrayList;

/** One page of the studio: its items and the time bounds (ms) of what it covers. */
public class StudioData {

    public ArrayList<TemplateItem> items;
    public long minTimeStamp;
    public long maxTimeStamp;
}
