package com.fenvolin.lib.push;

import android.content.Context;
import android.text.TextUtils;

import com.fenvolin.lib.push.PushConstants.PushType;

import java.util.ArrayList;
import java.util.List;

/**
 * The last token of each push channel, kept in the push preferences.
 */
class PushTokenStore {

    private static String key(PushType pushType) {
        return "key_token_" + pushType.getPushName();
    }

    static void saveToken(Context context, PushType pushType, String token) {
        PushPreferences.putString(context, key(pushType), token);
    }

    /** Null when the channel has no token yet. */
    static String getToken(Context context, PushType pushType) {
        return PushPreferences.getString(context, key(pushType));
    }

    /** Forgets the tokens of channels that are no longer registered. */
    static void initChannels(Context context, List<PushChannel> channels) {
        List<PushType> kept = new ArrayList<PushType>();
        for (PushChannel channel : channels) {
            if (channel != null) {
                kept.add(channel.getPushType());
            }
        }
        for (PushType type : PushType.values()) {
            if (!kept.contains(type) && getToken(context, type) != null) {
                PushPreferences.putString(context, key(type), null);
            }
        }
    }

    /** Tokens of the registered channels that have one, in registration order. */
    static List<PushTokenInfo> getTokens(Context context) {
        List<PushTokenInfo> tokens = new ArrayList<PushTokenInfo>();
        for (PushType type : PushDispatcher.getRegisteredChannels(context)) {
            String token = getToken(context, type);
            if (!TextUtils.isEmpty(token)) {
                tokens.add(new PushTokenInfo(type, token));
            }
        }
        return tokens;
    }

    static List<PushTokenInfo> getTokenInfos(Context context) {
        return getTokens(context);
    }
}
