/*
 * Pager adapter whose page titles come from fragments implementing TitleProvider; other pages, or
 * a missing fragment, fall back to the superclass's default title.
 */
package com.elvevik.fenvolin.ui.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class TitledFragmentPagerAdapter extends FragmentListPagerAdapter {

    public TitledFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Fragment fragment = getItem(position);
        return (fragment instanceof TitleProvider) ?
                ((TitleProvider) fragment).getTitle() : super.getPageTitle(position);
    }

    public static interface TitleProvider {
        String getTitle();
    }
}
