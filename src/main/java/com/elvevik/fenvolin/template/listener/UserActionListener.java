package com.elvevik.fenvolin.template.listener;

import android.content.Context;
import android.view.View;

import com.elvevik.fenvolin.cache.FeedCache;
import com.elvevik.fenvolin.follow.FollowManager;
import com.elvevik.fenvolin.follow.FollowManagerImpl;
import com.elvevik.fenvolin.follow.FollowManagerProvider;
import com.elvevik.fenvolin.model.FeedImage;

/**
 * The follow button of a user list row (its tag is the row's user): follows or unfollows them
 * through the screen's FollowManager (or one of its own).
 */
public class UserActionListener implements View.OnClickListener {
    private final FeedCache cache;

    public UserActionListener(FeedCache cache) {
        this.cache = cache;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (!(tag instanceof FeedImage)) {
            return;
        }
        FeedImage user = (FeedImage) tag;
        Context context = v.getContext();
        FollowManager manager = context instanceof FollowManagerProvider
                ? ((FollowManagerProvider) context).getFollowManager() : null;
        if (manager == null) {
            manager = new FollowManagerImpl(context);
        }
        boolean done = user.followed ? manager.unfollow(user.userId) : manager.follow(user.userId);
        if (done) {
            user.followed = !user.followed;
        }
    }
}
