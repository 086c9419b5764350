package com.fenvolin.lib.im.util;

import android.content.Context;

/**
 * Broadcast actions of the IM module. Each is prefixed with the host package, so apps sharing the
 * module don't receive each other's broadcasts, except the account and recent-contact ones that are
 * meant for them.
 */
public class ImActionNames {
    private static String name(Context context, String action) {
        return context.getPackageName() + ".im.action." + action;
    }

    public static String getMessageAction(Context context) {
        return name(context, "MESSAGE");
    }

    public static String getAccountAction(Context context) {
        return "com.fenvolin.im.action.ACCOUNT";
    }

    public static String getRecentContactAction(Context context) {
        return "com.fenvolin.im.action.RECENT_CONTACT";
    }

    public static String getRefreshAction(Context context) {
        return name(context, "REFRESH");
    }

    public static String getPushNotifyAction(Context context) {
        return name(context, "PUSH_NOTIFY");
    }

    public static String getSelectProductAction(Context context) {
        return name(context, "SELECT_PRODUCT");
    }

    public static String getChatAction(Context context) {
        return name(context, "CHAT");
    }

    public static String getStatusAction(Context context) {
        return name(context, "STATUS");
    }

    public static String getConversationAction(Context context) {
        return name(context, "CONVERSATION");
    }

    public static String getBroadcastAction(Context context) {
        return name(context, "BROADCAST");
    }
}
