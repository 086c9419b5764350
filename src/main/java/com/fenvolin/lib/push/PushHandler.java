/*
 * Callback the app passes to PushManager2.registerChannels; it is stored there and handed out
 * through getPushHandler for token-received and token-status notifications.
 */
package com.fenvolin.lib.push;

import com.android.internal.util.Predicate;

public interface PushHandler {
    boolean begin$ = begin$();

    static boolean begin$() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    void onPushTokenReceived(PushConstants.PushType pushType, String channelName);

    void onPushTokenStatus(PushConstants.PushType pushType, String channelName, boolean succ);

}
