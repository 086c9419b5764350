package com.elvevik.fenvolin.stat;

/**
 * One exposure/click event of the older version's statistics: event, page, data and argument.
 */
public class ExposureEvent {

    public final String event;
    public final String page;
    public final String data;
    public final String arg;

    public ExposureEvent(String event, String page, String data, String arg) {
        this.event = event;
        this.page = page;
        this.data = data;
        this.arg = arg;
    }

    @Override
    public String toString() {
        return event + "|" + page + "|" + data + "|" + arg;
    }
}
