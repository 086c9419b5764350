/*
 * Draws one equal-width TextView per tab of the pager's ProductTabAdapter and keeps the selected
 * tab marked as pages change. showSelected repaints every tab: the selected one red, the rest dark
 * grey, and each sortable tab with the icon of its current order. Taps go through TabClick, which
 * either moves the pager or, on the shown sortable tab, toggles its order and tells the
 * TabLoadListener.
 */
package com.elvevik.fenvolin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The tab bar of a ProductTabAdapter: one title per tab, the shown one selected. A tap on another
 * tab shows its page; a tap on the selected sortable tab turns its order (and icon) and tells the
 * TabLoadListener.
 */
public class TabPageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private ProductTabAdapter adapter;
    private TabLoadListener tabLoadListener;
    private TabPageListener tabPageListener;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabLoadListener(TabLoadListener listener) {
        tabLoadListener = listener;
    }

    public void setTabPageListener(TabPageListener listener) {
        tabPageListener = listener;
    }

    /** Call after the pager has its ProductTabAdapter. */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // The cast needs the pager's adapter to be a ProductTabAdapter set before this call; tabs
        // added later get no view until setViewPager runs again.
        adapter = (ProductTabAdapter) pager.getAdapter();
        pager.addOnPageChangeListener(this);
        // Removes the tab views of an earlier call, so calling this again does not double them.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tabView = new TextView(getContext());
            tabView.setGravity(Gravity.CENTER);
            tabView.setText(adapter.getPageTitle(i));
            // The tab's index is stored as its tag and read back by TabClick to tell which tab was
            // tapped.
            tabView.setTag(i);
            tabView.setOnClickListener(new TabClick());
            // Zero width with weight 1 shares the bar equally among the tabs.
            addView(tabView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        showSelected(pager.getCurrentItem());
    }

    private void showSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tabView = (TextView) getChildAt(i);
            SubTabItem tab = adapter.getTab(i);
            tabView.setSelected(i == position);
            tabView.setTextColor(i == position ? Color.RED : Color.DKGRAY);
            // Non-sortable tabs get 0, which clears any right-hand drawable.
            int icon = tab.sortable ? tab.currentIcon() : 0;
            tabView.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        showSelected(position);
        if (tabPageListener != null) {
            tabPageListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private class TabClick implements OnClickListener {
        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            // A tap on a tab that is not shown only switches the page, and onPageSelected then
            // repaints the tabs; the order toggles only when the shown tab is tapped.
            if (position != viewPager.getCurrentItem()) {
                viewPager.setCurrentItem(position);
                return;
            }
            SubTabItem tab = adapter.getTab(position);
            if (tab.sortable) {
                tab.toggleOrder();
                showSelected(position);
                if (tabLoadListener != null) {
                    tabLoadListener.onOrderChanged(position);
                }
            }
        }
    }
}
