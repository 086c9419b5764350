package com.elvevik.fenvolin.follow;

/** A screen that hands its FollowManager to the lists it holds. */
public interface FollowManagerProvider {
    FollowManager getFollowManager();
}
