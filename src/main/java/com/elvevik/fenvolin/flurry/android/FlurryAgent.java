package com.elvevik.fenvolin.flurry.android;

import android.content.Context;

/**
 * The analytics SDK's entry points the older version calls. The service is not part of this
 * build: every call answers as when the SDK has no session (nothing is recorded or sent).
 */
public final class FlurryAgent {

    private FlurryAgent() {
    }

    public static void onStartSession(Context context, String apiKey) {
    }

    public static void onEndSession(Context context) {
    }

    public static void logEvent(String eventId) {
    }

    public static void setReportLocation(boolean reportLocation) {
    }

    public static void setCaptureUncaughtExceptions(boolean capture) {
    }
}
