/*
 * Feeds a fixed list of prebuilt page views to a ViewPager. Each page is added to the container
 * when the pager asks for it and removed when the pager destroys it. The view itself is the key
 * object the pager tracks.
 */
package com.fenvolin.lib.im.emoji;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The pages of the emoji panel.
 */
class EmojiPagerAdapter extends PagerAdapter {
    private final List<View> pages;

    EmojiPagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity match works because instantiateItem returns the very view it added.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
