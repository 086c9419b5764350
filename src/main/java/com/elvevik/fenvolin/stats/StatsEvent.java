package com.elvevik.fenvolin.stats;

/** One statistics event: its type ("CLICK", "SHARE" …), name/value, and two free arguments. */
public class StatsEvent {
    public final String type;
    public final String value;
    public final String arg1;
    public final String arg2;

    public StatsEvent(String type, String value, String arg1, String arg2) {
        this.type = type;
        this.value = value;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }
}
