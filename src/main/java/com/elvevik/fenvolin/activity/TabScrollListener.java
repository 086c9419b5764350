package com.elvevik.fenvolin.activity;

import android.view.View;
import android.widget.ScrollView;

import com.elvevik.fenvolin.view.MeasureListener;

/** The tabbed lists under the profile header are at least as tall as the scroll view. */
class TabScrollListener implements MeasureListener {
    private final UserProfileActivity activity;

    TabScrollListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollSizeChanged(ScrollView scrollView, int wSpecSize, int hSpecSize) {
        if (activity.viewPager != null) {
            activity.viewPager.setMinimumHeight(View.MeasureSpec.getSize(hSpecSize));
        }
    }
}
