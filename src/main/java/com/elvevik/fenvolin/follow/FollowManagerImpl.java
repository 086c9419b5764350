/*
 * Both public calls share one path through change: it starts the request, then records the new
 * state and broadcasts it without waiting for the server's answer, so lists update at once.
 */
package com.elvevik.fenvolin.follow;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.elvevik.fenvolin.request.FollowRequest;

/**
 * Sends the follow / unfollow request, remembers the new state in FollowStatusCache and tells the
 * lists (local broadcast "com.fenvolin.action.attention_changed" with user_id and followed).
 */
public class FollowManagerImpl implements FollowManager {
    private final Context context;

    public FollowManagerImpl(Context context) {
        this.context = context;
    }

    @Override
    public boolean follow(String userId) {
        return change(userId, true);
    }

    @Override
    public boolean unfollow(String userId) {
        return change(userId, false);
    }

    /**
     * A null id returns false and nothing is sent. Any other id returns true as soon as the
     * request is started, whether or not it later succeeds.
     */
    private boolean change(String userId, boolean follow) {
        if (userId == null) {
            return false;
        }
        new FollowRequest(context, userId, follow).execute();
        // The cache is set before the broadcast, so any code reading FollowStatusCache when the
        // receivers run already sees the new state.
        FollowStatusCache.getInstance().setStatus(userId, follow);
        Intent intent = new Intent("com.fenvolin.action.attention_changed");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("user_id", userId);
        intent.putExtra("followed", follow);
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
        return true;
    }
}
