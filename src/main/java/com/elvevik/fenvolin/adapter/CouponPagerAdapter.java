/*
 * Serves a list of fragments to a ViewPager: setFragments swaps in the whole list and tells the
 * pager, and getItem and getCount read that list by position.
 */
package com.elvevik.fenvolin.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** The tab pages of a pager screen (coupons usable/used, shop updates/favourites), in order. */
public class CouponPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<Fragment>();

    public CouponPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<Fragment> fragments) {
        // The caller's list is kept as given, not copied, so changes the caller makes to it later
        // reach the pager only after another notifyDataSetChanged.
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
