package com.elvevik.fenvolin.stats;

import android.content.Context;

import com.elvevik.fenvolin.stat.ExposureEvent;
import com.elvevik.fenvolin.stat.ExposureHelper;

/**
 * Click and share events of the older version's screens, handed to the statistics reporter.
 */
public class EventTracker {

    public static void onEvent(Context context, String event) {
        onEvent(context, event, "");
    }

    public static void onEvent(Context context, String event, String label) {
        ExposureHelper.report(context, new ExposureEvent(event, "", label, ""));
    }

    public static void trackEvent(Context context, String event) {
        onEvent(context, event, "");
    }

    public static void trackEvent(Context context, String event, String id) {
        onEvent(context, event, id);
    }

    /** A share on channel (the share panel's channel number) of page's item id. */
    public static void trackShare(Context context, int channel, String page, String id) {
        ExposureHelper.report(context, new ExposureEvent("share", page, id, String.valueOf(channel)));
    }

    /** Sends what is queued; the reporter sends each event at once, so nothing waits here. */
    public static void flush(Context context) {
    }
}
