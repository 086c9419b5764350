/*
 * Wraps a page-change listener and passes each of the three pager callbacks to it unchanged and in
 * the order they arrive.
 */
package com.elvevik.fenvolin.view;

import android.support.v4.view.ViewPager;

/** Hands the page changes of a {@link ViewImageViewPager} on to the listener set on it. */
class ForwardingPageListener implements ViewPager.OnPageChangeListener {

    private final ViewImageViewPager pager;
    /**
     * Every callback calls this listener without a null check, so it must be non-null.
     */
    private final ViewPager.OnPageChangeListener listener;

    ForwardingPageListener(ViewImageViewPager pager, ViewPager.OnPageChangeListener listener) {
        this.pager = pager;
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        listener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        listener.onPageScrollStateChanged(state);
    }
}
