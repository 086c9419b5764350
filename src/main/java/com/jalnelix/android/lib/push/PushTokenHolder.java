/*
 * Keeps the entries built by the last token report in one static field so uploadPushTokens can
 * resend them after logout; it is null until the first report.
 */
package com.jalnelix.android.lib.push;

import com.android.internal.util.Predicate;
import com.jalnelix.android.lib.push.vap.api.model.PushTokenRequest;

import java.util.List;

public class PushTokenHolder {

    private static List<PushTokenRequest.PushType> tokens;

    static {
        // Never runs; only keeps a reference to Predicate
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public static void setTokens(List<PushTokenRequest.PushType> tokens) {
        // Stores the list itself, so later changes to that list are seen here.
        PushTokenHolder.tokens = tokens;
    }

    public static List<PushTokenRequest.PushType> getTokens() {
        return tokens;
    }
}
