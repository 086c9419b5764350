package com.elvevik.fenvolin.activity;

import com.elvevik.fenvolin.view.ScrollListener;

/** The title fades in as the topic header scrolls away (fully shown once the header is gone). */
class ScrollChangeListener implements ScrollListener {
    private final FeedTopicOrBrandPolyActivity activity;

    ScrollChangeListener(FeedTopicOrBrandPolyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        int height = activity.contentView != null ? activity.contentView.getHeight() : 0;
        float alpha = height > 0 ? Math.min(1f, Math.max(0f, (float) t / height)) : 1f;
        activity.titleView.setAlpha(alpha);
    }
}
