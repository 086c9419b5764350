package com.elvevik.fenvolin.request;

/** Where a feed list's posts come from (statistics: "FEED" for the home feed). */
public class FeedSource {
    private final String name;

    private FeedSource(String name) {
        this.name = name;
    }

    public static FeedSource of(String name) {
        return new FeedSource(name);
    }

    public String getName() {
        return name;
    }
}
