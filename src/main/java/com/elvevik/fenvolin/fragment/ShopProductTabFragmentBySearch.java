/*
 * Builds a tab pager of product lists inside a shop search context. createTabs copies refer,
 * shopID, category and keywords from this fragment's arguments into each tab's bundle, together
 * with one sort option, and each tab hosts a ShopProductFragmentBySearch. createTabView inflates
 * an indicator with its arrow and click area hidden, and onTabChanged later shows them on the
 * selected tab only. isAtTop defers to the current page.
 */
package com.elvevik.fenvolin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.view.ItemCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 基于搜索的二级导航,即在店铺上下文中的所有商品
 */
public class ShopProductTabFragmentBySearch extends PagerTabFragment implements ItemCallback{

    /**
     * Only the first entry is used for tabs. The order must still match tab indexes, because
     * createTabView indexes this array.
     */
    private static final com.elvevik.fenvolin.model.SortOption[] SORT_TYPES = {
            new com.elvevik.fenvolin.model.SortOption("最新", "default", "desc", "最新"),
            new com.elvevik.fenvolin.model.SortOption("销量", "soldout", "desc", "销量"),
            new com.elvevik.fenvolin.model.SortOption("折扣", "discount", "desc", "折扣"),
            new com.elvevik.fenvolin.model.SortOption("价格", "price", "asc", "价格")};

    @Override
    protected List createTabs() {

        // Arguments must be set before the tabs are built, because a missing bundle throws a
        // NullPointerException at the next line.
        Bundle args = getArguments();
        String refer = args.getString("refer");
        String shopID = args.getString("shopID");
        String category = args.getString("category");
        String keywords = args.getString("keywords");
        List list = new ArrayList();
        // The bound of 1 yields a single tab, built from SORT_TYPES[0] ("最新", default, desc).
        // Raising it as far as SORT_TYPES.length adds one tab per sort option.
        for (int i = 0; i < 1; i++) {
            com.elvevik.fenvolin.model.SortOption sortOption = SORT_TYPES[i];
            Bundle bundle = new Bundle();
            // Each tab's bundle carries its own sort option next to the same search filters, so
            // the tabs differ only in ordering.
            bundle.putSerializable("sortType", sortOption);
            bundle.putString("refer", refer);
            bundle.putString("category", category);
            bundle.putString("keywords", keywords);
            bundle.putString("shopID", shopID);
            TabInfo tab = new TabInfo();
            tab.args = bundle;
            tab.fragmentClass = ShopProductFragmentBySearch.class;
            tab.title = sortOption.getTitle();
            list.add(tab);
        }
        return list;
    }

    @Override
    public View createTabView(TabInfo tabInfo, int index) {
        // index must stay below SORT_TYPES.length, or this throws ArrayIndexOutOfBoundsException.
        com.elvevik.fenvolin.model.SortOption sortOption = SORT_TYPES[index];
        View indicatorView = LayoutInflater.from(getActivity()).inflate(R.layout.product_tab_item, null);
        TextView titleTextView = (TextView)indicatorView.findViewById(R.id.indicator_text);
        ImageView arrowImageView = (ImageView)indicatorView.findViewById(R.id.arrow_icon);
        titleTextView.setText(sortOption.getTitle());
        View clickView = indicatorView.findViewById(R.id.click_container);
        // Both views start hidden, and onTabChanged reveals them for the selected tab.
        arrowImageView.setVisibility(View.GONE);
        clickView.setVisibility(View.GONE);
        return indicatorView;
    }

    @Override
    public void onTabChanged(int position) {
        int tabCount = tabWidget.getTabCount();
        View tabView = null;
        boolean selected = false;
        ImageView arrow = null;

        // The selected tab's arrow and click area are switched to visible, even though
        // createTabView hid them.
        for (int i = 0; i < tabCount; i++) {
            tabView = tabWidget.getChildTabViewAt(i);
            arrow = (ImageView) tabView.findViewById(R.id.arrow_icon);

            // With one tab and position 0, that tab's arrow and click area become visible. Every
            // other tab gets GONE.
            selected = i == position;
            arrow.setVisibility(selected ? View.VISIBLE : View.GONE);
            tabView.findViewById(R.id.click_container).setVisibility(selected ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean isAtTop() {
        // The current page must implement CategoryCallback, or the cast throws. With no page yet,
        // the pager counts as at the top.
        CategoryCallback fragment = (CategoryCallback)getCurrentFragment();
        if(fragment != null){
            return fragment.isAtTop();
        }
        return true;
    }
}
