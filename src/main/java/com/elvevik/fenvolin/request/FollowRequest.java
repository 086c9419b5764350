/*
 * Sends a follow or unfollow call for one user. The constructor fixes the direction and the
 * user_id parameter, and createRequestHost picks the path from the stored flag. parseResponse
 * passes the server's answer through unchanged.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;

import com.elvevik.fenvolin.common.ServerHosts;

import java.util.HashMap;
import java.util.Map;

/** Follows (API_HOST feed/follow) or unfollows (feed/unfollow) a user by user_id; nobody waits for the answer. */
public class FollowRequest extends AbsBusinessRequest {
    private final boolean follow;

    public FollowRequest(Context context, String userId, boolean follow) {
        super(context);
        this.follow = follow;
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", userId);
        setParams(params);
    }

    @Override
    protected String createRequestHost() {
        // True gives feed/follow and false gives feed/unfollow.
        return ServerHosts.API_HOST + (follow ? "feed/follow" : "feed/unfollow");
    }

    @Override
    protected Object parseResponse(Object response) {
        return response;
    }
}
