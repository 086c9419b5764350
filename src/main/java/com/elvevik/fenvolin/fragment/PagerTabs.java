package com.elvevik.fenvolin.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.elvevik.fenvolin.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab strip (a TabHost with its TabWidget) and the pager of PagerTabActivity and
 * PagerTabFragment, kept in step: a tab shows its page, a swipe selects its tab. The layout holds
 * android:id/tabhost (with android:id/tabs and android:id/tabcontent) and R.id.pager.
 */
public class PagerTabs implements TabHost.OnTabChangeListener, ViewPager.OnPageChangeListener {

    /** What the owner decides: each tab's view, and what happens when a tab is selected. */
    public interface Host {
        View createTabView(TabInfo tabInfo, int position);

        void onTabChanged(int position);
    }

    public final TabHost tabHost;
    public final TabWidget tabWidget;
    public final ViewPager viewPager;
    private final Context context;
    private final Host host;
    private final PageAdapter adapter;
    private final List<TabInfo> tabs = new ArrayList<TabInfo>();
    /** Counts the tab sets, so the pages of a replaced set are made anew, not reused by position. */
    private int generation;

    public PagerTabs(Context context, View root, FragmentManager fragmentManager, Host host) {
        this.context = context;
        this.host = host;
        tabHost = (TabHost) root.findViewById(android.R.id.tabhost);
        tabHost.setup();
        tabWidget = tabHost.getTabWidget();
        viewPager = (ViewPager) root.findViewById(R.id.pager);
        adapter = new PageAdapter(fragmentManager);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        tabHost.setOnTabChangedListener(this);
    }

    /** Replaces all tabs; the first one is shown. */
    public void setTabs(List<TabInfo> list) {
        tabHost.setOnTabChangedListener(null);
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabs.clear();
        generation++;
        adapter.fragments.clear();
        if (list != null) {
            tabs.addAll(list);
        }
        for (int i = 0; i < tabs.size(); i++) {
            tabHost.addTab(tabHost.newTabSpec(String.valueOf(i))
                    .setIndicator(host.createTabView(tabs.get(i), i))
                    .setContent(new EmptyContent(context)));
        }
        adapter.notifyDataSetChanged();
        tabHost.setOnTabChangedListener(this);
        if (!tabs.isEmpty()) {
            viewPager.setCurrentItem(0, false);
            host.onTabChanged(0);
        }
    }

    /** A tab that shows just its title. */
    public View createDefaultTabView(TabInfo tabInfo) {
        TextView view = new TextView(context);
        view.setGravity(android.view.Gravity.CENTER);
        view.setPadding(0, 20, 0, 20);
        view.setText(tabInfo.title);
        return view;
    }

    public void setCurrentTab(int position) {
        tabHost.setCurrentTab(position);
    }

    public int getCurrentTabIndex() {
        return viewPager.getCurrentItem();
    }

    public List<TabInfo> getTabs() {
        return tabs;
    }

    /** The page shown, or null while it is not made yet. */
    public Fragment getCurrentFragment() {
        return adapter.fragments.get(viewPager.getCurrentItem());
    }

    /** The page at position, or null while it is not made yet. */
    public Fragment getFragment(int position) {
        return adapter.fragments.get(position);
    }

    /** Renames a tab in place; a tab that shows just its title shows the new one. */
    public void updateTabTitle(int position, String title) {
        tabs.get(position).title = title;
        View view = tabWidget.getChildTabViewAt(position);
        if (view instanceof TextView) {
            ((TextView) view).setText(title);
        }
    }

    @Override
    public void onTabChanged(String tabId) {
        int position = tabHost.getCurrentTab();
        if (viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
        host.onTabChanged(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (tabHost.getCurrentTab() != position) {
            tabHost.setCurrentTab(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private class PageAdapter extends FragmentPagerAdapter {
        final SparseArray<Fragment> fragments = new SparseArray<Fragment>();

        PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            TabInfo tab = tabs.get(position);
            return Fragment.instantiate(context, tab.fragmentClass.getName(), tab.args);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.put(position, fragment);
            return fragment;
        }

        @Override
        public long getItemId(int position) {
            return ((long) generation << 16) + position;
        }

        @Override
        public int getItemPosition(Object object) {
            // A new tab set replaces every page.
            return POSITION_NONE;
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

    private static class EmptyContent implements TabHost.TabContentFactory {
        private final Context context;

        EmptyContent(Context context) {
            this.context = context;
        }

        @Override
        public View createTabContent(String tag) {
            View view = new View(context);
            view.setMinimumWidth(0);
            view.setMinimumHeight(0);
            return view;
        }
    }
}
