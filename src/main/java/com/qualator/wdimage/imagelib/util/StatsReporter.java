/*
 * Sends image statistics as UT page events with event id 3106 on page "WDImage". Each report
 * method fills its own args map and passes an action name with the original and final URLs to
 * commit, which builds and sends the event. normalize stands apart from the reports and only adds
 * a missing https scheme to image URIs.
 */
package com.qualator.wdimage.imagelib.util;

import android.net.Uri;
import android.text.TextUtils;

import com.jalnelix.android.lib.ut.WDUT;
import com.jalnelix.android.lib.ut.bean.PageEvent;

import java.util.HashMap;

/**
 * Image statistics (download success / failure / cancel, cache hits) sent as UT events of the
 * page "WDImage"; also gives scheme-less image URLs their https scheme.
 */
public class StatsReporter {
    private static final int EVENT_ID = 3106;

    /** "//host/x.jpg" or "host/x.jpg" become https URLs; anything with a scheme stays. */
    public static Uri normalize(Uri uri) {
        // Only scheme-less URIs go on, so a URI that already has any scheme is never rewritten.
        if (uri == null || uri.getScheme() != null) {
            return uri;
        }
        String url = uri.toString();
        if (TextUtils.isEmpty(url)) {
            return uri;
        }
        if (url.startsWith("://")) {
            return Uri.parse("https" + url);
        }
        if (url.startsWith("//")) {
            return Uri.parse("https:" + url);
        }
        return Uri.parse("https://" + url);
    }

    public static void reportSuccess(String size, String time, String originalUrl, String finalUrl, String code) {
        HashMap<String, String> args = new HashMap<>();
        args.put("size", size);
        args.put("time", time);
        args.put("code", code);
        commit("imageLoadSuccess", originalUrl, finalUrl, args);
    }

    public static void reportFailure(String originalUrl, String finalUrl, String code, String message) {
        HashMap<String, String> args = new HashMap<>();
        args.put("code", code);
        // A null message is sent as an empty string, so msg is never null.
        args.put("msg", message == null ? "" : message);
        commit("imageLoadFail", originalUrl, finalUrl, args);
    }

    public static void reportCancel(String originalUrl, String finalUrl) {
        // An empty map rather than null, so every event carries an args map.
        commit("imageLoadCancel", originalUrl, finalUrl, new HashMap<String, String>());
    }

    /** type "1": memory / bitmap cache, "2": disk cache. */
    public static void reportCacheHit(String originalUrl, String finalUrl, String type) {
        HashMap<String, String> args = new HashMap<>();
        args.put("type", type);
        commit("imageCacheHit", originalUrl, finalUrl, args);
    }

    /**
     * arg1 carries the action and arg2 and arg3 the two URLs. Any exception from building or
     * sending is caught, so a reporting failure never reaches the caller.
     */
    private static void commit(String action, String originalUrl, String finalUrl, HashMap<String, String> args) {
        try {
            PageEvent.PageEventBuilder builder = new PageEvent.PageEventBuilder()
                    .setEventId(EVENT_ID)
                    .setPage("WDImage")
                    .setArg1(action)
                    .setArg2(originalUrl)
                    .setArg3(finalUrl)
                    .setArgs(args);
            WDUT.commitEvent(builder);
        } catch (Exception e) {
            // statistics are not initialised: the image load goes on
        }
    }
}
