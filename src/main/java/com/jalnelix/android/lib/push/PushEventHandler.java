/*
 * Receives push callbacks from the push library and hands each to PushTracker; both callbacks end
 * as event 4002 and differ only in the flag passed on.
 */
package com.jalnelix.android.lib.push;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.push.PushConstants;
import com.fenvolin.lib.push.PushHandler;

public class PushEventHandler implements PushHandler {

    static {
        // Never runs; only keeps a reference to Predicate
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public void onPushTokenStatus(PushConstants.PushType pushType, String pushdData, boolean canNotified) {
        // Logged with the block flag false, so arg3 becomes "0".
        PushTracker.trackPushReceived(pushType, pushdData);
    }

    @Override
    public void onPushTokenReceived(PushConstants.PushType pushType, String pushdData) {
        // Logged with the block flag true, so arg3 becomes "1".
        PushTracker.trackPushIgnored(pushType, pushdData);
    }
}
