package com.elvevik.fenvolin.activity;

import android.view.View;
import android.widget.ScrollView;

import com.elvevik.fenvolin.view.MeasureListener;

/** The feed under the topic header is at least as tall as the scroll view, so it can fill the screen. */
class ScrollStateListener implements MeasureListener {
    private final FeedTopicOrBrandPolyActivity activity;

    ScrollStateListener(FeedTopicOrBrandPolyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollSizeChanged(ScrollView scrollView, int wSpecSize, int hSpecSize) {
        if (activity.fragmentContainer != null) {
            activity.fragmentContainer.setMinimumHeight(View.MeasureSpec.getSize(hSpecSize));
        }
    }
}
