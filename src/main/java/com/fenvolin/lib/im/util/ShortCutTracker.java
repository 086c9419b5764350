package com.fenvolin.lib.im.util;

import android.content.Context;

/**
 * Counts how shortcut replies are used (edit, use, add, delete) by chat type; the statistics
 * service is not part of the app, so the events go to the IM log.
 */
public class ShortCutTracker {
    private static void track(String event, int chatType) {
        ImHelper.getLogger().info("shortcut " + event + " chatType=" + chatType);
    }

    public static void trackEdit(Context context, int chatType) {
        track("edit", chatType);
    }

    public static void trackUse(Context context, int chatType) {
        track("use", chatType);
    }

    public static void trackAdd(Context context, int chatType) {
        track("add", chatType);
    }

    public static void trackDelete(Context context, int chatType) {
        track("delete", chatType);
    }
}
