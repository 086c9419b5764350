package com.elvevik.fenvolin.stats;

import android.content.Context;

/** Reports a {@link StatsEvent} to the event statistics (EventTracker): type as event, value as label. */
public class Analytics {

    public static void onEvent(Context context, StatsEvent event) {
        EventTracker.onEvent(context, event.type, event.value);
    }
}
