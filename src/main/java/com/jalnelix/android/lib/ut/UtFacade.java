/*
 * Static shortcuts that forward to other singletons for the session value, the device id lookup,
 * the per-event config value and the current user. None of them keeps state.
 */
package com.jalnelix.android.lib.ut;

import android.content.Context;

import com.jalnelix.android.lib.ut.bean.UserInfo2;

/** UT其他支持类
 */
public final class UtFacade {
    public static String getSessionId() {
        PatchTracker reporter = PatchTracker.getInstance();
        return reporter.getVersion();
    }

    public static void fetchUdid(Context context, final UdidListener listener) {
        UtInitializer.getInstance().fetchDeviceInfo(context, listener);
    }

    public static int getEventLimit(int eventId) {
        return UtConfigManager.getInstance().getPriority(eventId);
    }

    public static UserInfo2 getUserInfo(Context context) {
        return UserSession.getInstance(context).getUser();
    }
}
