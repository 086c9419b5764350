/*
 * Builds a row of square dots, one for each page the adapter reports at construction, and
 * recolours them whenever a page is selected. The pager must register it as its page-change
 * listener for the recolouring to happen.
 */
package com.elvevik.fenvolin.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/** One dot per guide page; the dot of the current page is highlighted. */
class PageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private static final int COLOR_SELECTED = Color.parseColor("#e4393c");
    private static final int COLOR_NORMAL = Color.parseColor("#cccccc");

    PageIndicator(Context context, Activity activity, PagerAdapter adapter) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // This is 8 dp in pixels; at density 3 it is 24 px, with 12 px margins on each side, so
        // dot centres sit 48 px apart.
        int size = (int) (8 * context.getResources().getDisplayMetrics().density);
        // The count is read once, so pages added to the adapter later get no dot.
        for (int i = 0; i < adapter.getCount(); i++) {
            View dot = new View(context);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, lp);
        }
        // Colours every dot before any page event arrives, with the first one selected.
        onPageSelected(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // A position beyond the last dot leaves all dots grey.
            getChildAt(i).setBackgroundColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
