package com.elvevik.fenvolin.view;

import android.support.v4.view.ViewPager;

/** A view that follows a pager (e.g. the dots of {@link CircleViewPagerIndicator}). */
public interface PagerLinker {

    void setViewPager(ViewPager viewPager);

    void requestLayout();
}
