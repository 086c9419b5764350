package com.elvevik.fenvolin.request;

/** A recommendation channel the user can follow; selected is 1 when it is picked by default. */
public class ChannelInfo {
    public String id;
    public String name;
    public int selected;
}
