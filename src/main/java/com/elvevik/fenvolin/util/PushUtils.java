package com.elvevik.fenvolin.util;

import android.content.Context;

/** Push on and off (the settings switch, stored as "keypush"): the channels of AppUtil. */
public class PushUtils {

    public static void startPush(Context context) {
        AppUtil.openPush(context.getApplicationContext());
    }

    public static void stopPush(Context context) {
        AppUtil.closePush(context.getApplicationContext());
    }
}
