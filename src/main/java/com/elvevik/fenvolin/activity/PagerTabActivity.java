package com.elvevik.fenvolin.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.fragment.PagerTabs;
import com.elvevik.fenvolin.fragment.TabInfo;

import java.util.List;

/**
 * A screen of tabbed pages: the subclass gives the layout (with android:id/tabhost and R.id.pager)
 * and the tabs; a tab shows its page, a swipe selects its tab.
 */
public abstract class PagerTabActivity extends BaseActivity implements PagerTabs.Host {

    protected TabHost tabHost;
    protected TabWidget tabWidget;
    protected ViewPager viewPager;
    /** The tab strip and pages together. */
    protected View contentView;
    private PagerTabs pagerTabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        pagerTabs = new PagerTabs(this, getWindow().getDecorView(), getSupportFragmentManager(), this);
        tabHost = pagerTabs.tabHost;
        tabWidget = pagerTabs.tabWidget;
        viewPager = pagerTabs.viewPager;
        contentView = tabHost;
        if (!shouldShowTabs()) {
            tabWidget.setVisibility(View.GONE);
        }
        if (hasInitialTabs()) {
            setTabs(createTabs());
        }
    }

    public int getLayoutId() {
        return R.layout.pager_tab_layout;
    }

    /** The tabs made when the screen opens (when hasInitialTabs). */
    protected abstract List<TabInfo> createTabs();

    /** False when the tabs come later, through setTabs. */
    public boolean hasInitialTabs() {
        return true;
    }

    public boolean shouldShowTabs() {
        return true;
    }

    protected void setTabs(List<TabInfo> tabs) {
        pagerTabs.setTabs(tabs);
    }

    protected void selectTab(int position) {
        pagerTabs.setCurrentTab(position);
    }

    public int getCurrentTabIndex() {
        return pagerTabs.getCurrentTabIndex();
    }

    public Fragment getCurrentFragment() {
        return pagerTabs.getCurrentFragment();
    }

    @Override
    public View createTabView(TabInfo tabInfo, int position) {
        return pagerTabs.createDefaultTabView(tabInfo);
    }

    @Override
    public void onTabChanged(int position) {
    }
}
