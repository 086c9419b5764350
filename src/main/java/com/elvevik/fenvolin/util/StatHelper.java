package com.elvevik.fenvolin.util;

import android.app.Activity;

import com.elvevik.fenvolin.stats.EventTracker;

/** Page statistics of the older screens. */
public class StatHelper {

    /** A page came to the front: counted under its class name. */
    public static void onPageResume(Activity activity) {
        EventTracker.onEvent(activity, "page_resume", activity.getClass().getSimpleName());
    }
}
