// Stand-in for the Xiaomi push SDK's com.xiaomi.mipush.sdk.MiPushClient (the MiPush SDK is not
// served by any registry). The push service is not rebuilt: it answers as on a phone without the
// Xiaomi push service, so nothing registers, no topic is held and MIUI push is never to be used.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void unregisterPush(Context context) {
    }

    public static void subscribe(Context context, String topic, String category) {
    }

    public static void unsubscribe(Context context, String topic, String category) {
    }

    public static List<String> getAllTopic(Context context) {
        return new ArrayList<String>();
    }

    public static boolean shouldUseMIUIPush(Context context) {
        return false;
    }
}
