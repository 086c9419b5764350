package com.elvevik.fenvolin.follow;

/** Follows and unfollows users for the signed-in user; true when the request was sent. */
public interface FollowManager {
    boolean follow(String userId);

    boolean unfollow(String userId);
}
