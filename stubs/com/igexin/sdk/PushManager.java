// Stand-in for the Getui SDK's com.igexin.sdk.PushManager (the Getui SDK is not served by any
// registry). The push service is not rebuilt: it answers as when the Getui service is absent, so
// nothing starts and setting tags fails.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    /** Any result but 0 means the tags were not set. */
    private static final int SET_TAG_FAILED = -1;

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
    }

    public int setTag(Context context, Tag[] tags, String sn) {
        return SET_TAG_FAILED;
    }

    public void stopService(Context context) {
    }
}
