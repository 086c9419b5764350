/*
 * Feeds a ViewPager the caller's list of ready picture views. Each page's key object is the view
 * itself, which is added to the container when instantiated and removed when destroyed.
 */
package com.elvevik.fenvolin.ui.details.posts;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.elvevik.fenvolin.ui.common.view.ResizeDraweeView;

import java.util.List;

/**
 * Pages through a post's pictures, one prepared view per picture.
 */
public class PostsPicPagerAdapter extends PagerAdapter {
    /**
     * Held as given; getCount reads its size on every call, so changes to the list must be
     * followed by notifyDataSetChanged.
     */
    private final List<ResizeDraweeView> picViews;

    public PostsPicPagerAdapter(List<ResizeDraweeView> picViews) {
        this.picViews = picViews;
    }

    @Override
    public int getCount() {
        return picViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Comparing by identity works because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = picViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
