package com.elvevik.fenvolin.request;

/** Names of the older item statistics: event types, events and item codes. */
public class Stat {

    public static class EventType {
        public static final String CLICK = "click";
    }

    public static class XfzStatEven {
        public static final String item_guess = "item_guess";
        public static final String item_similar = "item_similar";
    }

    /** Item codes; [0] is a product. */
    public static final String[] ItemCode = {"item"};
}
