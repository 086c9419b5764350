package com.elvevik.fenvolin.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.elvevik.fenvolin.R;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;

import java.util.List;

/**
 * A page of tabbed child pages: the subclass gives the tabs (and may give the layout, with
 * android:id/tabhost and R.id.pager); a tab shows its page, a swipe selects its tab.
 */
public abstract class PagerTabFragment extends BaseFragment implements PagerTabs.Host {

    protected TabHost tabHost;
    protected TabWidget tabWidget;
    protected ViewPager pager;
    protected final Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());
    private PagerTabs pagerTabs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pagerTabs = new PagerTabs(getActivity(), view, getChildFragmentManager(), this);
        tabHost = pagerTabs.tabHost;
        tabWidget = pagerTabs.tabWidget;
        pager = pagerTabs.viewPager;
        List<TabInfo> tabs = createTabs();
        if (tabs != null) {
            setTabs(tabs);
        }
    }

    public int getLayoutId() {
        return R.layout.pager_tab_layout;
    }

    /** The tabs made when the view is created; null when they come later, through setTabs. */
    protected abstract List<TabInfo> createTabs();

    protected void setTabs(List<TabInfo> tabs) {
        pagerTabs.setTabs(tabs);
    }

    protected void setCurrentTab(int position) {
        pagerTabs.setCurrentTab(position);
    }

    /**
     * Whether a drag starting at (x, y) on the pages may leave the page (swipe back): only while
     * the first tab is shown, since the pager has no page to its left.
     */
    public boolean handleTouch(float x, float y) {
        return getCurrentTabIndex() == 0;
    }

    public int getCurrentTabIndex() {
        return pagerTabs.getCurrentTabIndex();
    }

    public Fragment getCurrentFragment() {
        return pagerTabs.getCurrentFragment();
    }

    /** The page of the tab at position, or null while it is not made yet. */
    public Fragment getFragment(int position) {
        return pagerTabs.getFragment(position);
    }

    protected void updateTabTitle(int position, String title) {
        pagerTabs.updateTabTitle(position, title);
    }

    @Override
    public View createTabView(TabInfo tabInfo, int position) {
        return pagerTabs.createDefaultTabView(tabInfo);
    }

    @Override
    public void onTabChanged(int position) {
    }
}
