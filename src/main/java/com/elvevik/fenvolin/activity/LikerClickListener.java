/*
 * Starts the user profile screen for the user behind one feed image.
 */
package com.elvevik.fenvolin.activity;

import android.content.Intent;
import android.view.View;

import com.elvevik.fenvolin.model.FeedImage;

/** A liker's picture opens that person's profile. */
class LikerClickListener implements View.OnClickListener {
    private final FeedTopicOrBrandPolyActivity activity;
    private final FeedImage image;

    LikerClickListener(FeedTopicOrBrandPolyActivity activity, FeedImage image) {
        this.activity = activity;
        this.image = image;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The target is named by a class string, not a class literal, so renaming that class
        // breaks this only at run time.
        intent.setClassName(activity, "com.elvevik.fenvolin.activity.UserProfileActivity");
        // The user id is read at click time, not when the listener is made.
        intent.putExtra("user_id", image.userId);
        activity.startActivity(intent);
    }
}
