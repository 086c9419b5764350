package com.elvevik.fenvolin.follow;

import java.util.HashMap;
import java.util.Map;

/**
 * The follow states changed while the app runs, by user id: 0 followed, 1 not followed, -1 not
 * known (the server's answer stands).
 */
public class FollowStatusCache {
    private static final FollowStatusCache INSTANCE = new FollowStatusCache();

    private final Map<String, Integer> statuses = new HashMap<String, Integer>();

    public static FollowStatusCache getInstance() {
        return INSTANCE;
    }

    public synchronized int getStatus(String userId) {
        Integer status = statuses.get(userId);
        return status == null ? -1 : status;
    }

    public synchronized void setStatus(String userId, boolean followed) {
        statuses.put(userId, followed ? 0 : 1);
    }
}
