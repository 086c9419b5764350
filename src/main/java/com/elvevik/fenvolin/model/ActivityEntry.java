package com.elvevik.fenvolin.model;

/** A one-time task offered to the seller (e.g. complete the shop profile); done once finished. */
public class ActivityEntry {
    public String id;
    public String title;
    public String url;
    public boolean done;

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }
}
