package com.elvevik.fenvolin.activity;

import android.support.v4.view.ViewPager;

/** Paging between shop updates and favourite shops recolours the two tabs. */
class ImStateListener extends ViewPager.SimpleOnPageChangeListener {

    private final ShopUFActivity activity;

    ImStateListener(ShopUFActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.updateTabColors(position);
        activity.onCountChanged();
    }
}
