/*
 * Holds one channel's push token for reporting, plus a reported flag that reportTokensForChannel
 * sets on the entry whose channel just received a new token.
 */
package com.fenvolin.lib.push;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.push.PushConstants.PushType;

public class PushTokenInfo {

    public PushType pushType;
    public String token;
    public boolean reported = false;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public PushTokenInfo(PushType pushType, String token) {
        this.pushType = pushType;
        this.token = token;
    }

    /**
     * Maps channel types to numeric ids: XIAOMI 0, GETUI 1, XINGE 3, HW 4. Any other type also
     * gets 1, the same as GETUI.
     */
    public int getChannelId() {
        int channelId = 1;
        if (pushType == PushType.GETUI) {
            channelId = 1;
        }else if (pushType == PushType.XIAOMI) {
            channelId = 0;
        }else if (pushType == PushType.XINGE) {
            channelId = 3;
        }else if (pushType == PushType.HW) {
            channelId = 4;
        }
        return channelId;
    }

    @Override
    public String toString() {
        return pushType.getPushName() + "-" + token;
    }

    /**
     * Entries are equal when the channel matches by identity and the tokens are equal; reported is
     * ignored. hashCode uses only the token, which stays consistent with this rule.
     */
    @Override
    public boolean equals(Object obj) {
        boolean equal = false;
        if (obj instanceof PushTokenInfo) {
            PushTokenInfo other = (PushTokenInfo) obj;
            if (this.pushType == other.pushType && this.token.equals(other.token)) {
                equal = true;
            }
        }
        return equal;
    }

    @Override
    public int hashCode() {
        return this.token.hashCode();
    }
}
