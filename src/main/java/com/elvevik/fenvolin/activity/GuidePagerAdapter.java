/*
 * Pages a fixed array of prepared views. Each position shows the view at that index, and each view
 * serves as its own page object.
 */
package com.elvevik.fenvolin.activity;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/** Pages of the newcomer guide: one prepared view per page. */
class GuidePagerAdapter extends PagerAdapter {

    private final ViewGroup[] pages;

    GuidePagerAdapter(Context context, ViewGroup[] pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself, so an identity comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so it is added here and removed again in destroyItem
        // before the pager asks for that position again.
        container.addView(pages[position]);
        return pages[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
