package com.elvevik.fenvolin.activity;

import android.support.v4.view.ViewPager;

/** Paging between usable and used coupons recolours the two tabs. */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final UserCouponsActivity activity;

    PageChangeListener(UserCouponsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.updateTabColors(position);
    }
}
