package com.elvevik.fenvolin.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a product tab bar (shop products, search results): one fragment per SubTabItem,
 * made from its class and arguments. Keeps the fragments it made so a tab's page can be told
 * when its order changes.
 */
public class ProductTabAdapter extends FragmentPagerAdapter {

    private final Context context;
    private final List<SubTabItem> tabs = new ArrayList<SubTabItem>();
    private final SparseArray<Fragment> fragments = new SparseArray<Fragment>();
    int currentPosition;

    public ProductTabAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    public void addTab(SubTabItem tab) {
        tabs.add(tab);
        notifyDataSetChanged();
    }

    public SubTabItem getTab(int position) {
        return tabs.get(position);
    }

    /** The page made for the tab at position, or null while it is not made yet. */
    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public Fragment getItem(int position) {
        SubTabItem tab = tabs.get(position);
        return Fragment.instantiate(context, tab.fragmentClass.getName(), tab.arguments);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title;
    }
}
