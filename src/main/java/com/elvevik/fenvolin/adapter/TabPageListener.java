/*
 * Records the pager's selected page in the adapter's currentPosition on every page change; scroll
 * callbacks are ignored.
 */
package com.elvevik.fenvolin.adapter;

import android.support.v4.view.ViewPager;

/** Keeps the adapter's current tab in step with the page shown. */
public class TabPageListener implements ViewPager.OnPageChangeListener {

    private final ProductTabAdapter adapter;

    public TabPageListener(ProductTabAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Writes the package-private field directly; getCurrentPosition reads it back.
        adapter.currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
