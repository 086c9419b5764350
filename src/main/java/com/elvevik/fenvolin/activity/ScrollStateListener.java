package com.elvevik.fenvolin.activity;

import android.view.View;
import android.widget.ScrollView;

import com.elvevik.fenvolin.view.MeasureListener;
import com.elvevik.fenvolin.view.ScrollListener;

/**
 * Topic page (as MeasureListener): the feed under the topic header is at least as tall as the
 * scroll view, so it can fill the screen. Profile page (as ScrollListener): the title fades in as
 * the profile header scrolls away.
 */
class ScrollStateListener implements MeasureListener, ScrollListener {
    private final FeedTopicOrBrandPolyActivity topic;
    private final UserProfileActivity profile;

    ScrollStateListener(FeedTopicOrBrandPolyActivity activity) {
        this.topic = activity;
        this.profile = null;
    }

    ScrollStateListener(UserProfileActivity activity) {
        this.topic = null;
        this.profile = activity;
    }

    @Override
    public void onScrollSizeChanged(ScrollView scrollView, int wSpecSize, int hSpecSize) {
        if (topic != null && topic.fragmentContainer != null) {
            topic.fragmentContainer.setMinimumHeight(View.MeasureSpec.getSize(hSpecSize));
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (profile != null) {
            int height = profile.profileView != null ? profile.profileView.getHeight() : 0;
            float alpha = height > 0 ? Math.min(1f, Math.max(0f, (float) t / height)) : 1f;
            profile.nameView.setAlpha(alpha);
        }
    }
}
