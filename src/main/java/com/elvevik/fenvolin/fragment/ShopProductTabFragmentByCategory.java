/*
 * Hosts the shop's products by category as tabs keyed by sort option. createTabs builds a tab from
 * the first sort option, whose child ShopProductFragmentByCategory receives the shop context in
 * its arguments. createTabView inflates each indicator and, for the price option only, shows a
 * direction arrow and a click area that carries its tab index and order as tags for the shared
 * SortClickListener. onTabChanged shows the arrow and click area on the selected tab only.
 * updateSortState flips the arrow and passes the new order to the current child, but only for the
 * current tab.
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
 * 基于分类的二级导航,即在店铺上下文中的所有商品
 */
public class ShopProductTabFragmentByCategory extends PagerTabFragment implements ItemCallback{

    /**
     * A single listener instance serves every price click area. It is constructed with this
     * fragment.
     */
    private SortClickListener sortClickListener = new SortClickListener(this);

    /**
     * Tab index i maps to SORT_TYPES[i]. createTabView and updateSortState both rely on that
     * order. Price is the only option that starts ascending.
     */
    private static final com.elvevik.fenvolin.model.SortOption[] SORT_TYPES = {
            new com.elvevik.fenvolin.model.SortOption("最新", "default", "desc", "最新"),
            new com.elvevik.fenvolin.model.SortOption("销量", "soldout", "desc", "销量"),
            new com.elvevik.fenvolin.model.SortOption("折扣", "discount", "desc", "折扣"),
            new com.elvevik.fenvolin.model.SortOption("价格", "price", "asc", "价格")};

    @Override
    protected List createTabs() {
        // The arguments must be non-null. A missing "shop_type" reads as 0, the Bundle.getInt
        // default.
        Bundle args = getArguments();
        String refer = args.getString("refer");
        int type = args.getInt("shop_type");
        String shopID = args.getString("shopID");
        String category = args.getString("category");
        List list = new ArrayList();
        // Only the first sort option becomes a tab. Every index passed back to createTabView
        // is therefore 0.
        for (int i = 0; i < 1; i++) {
            com.elvevik.fenvolin.model.SortOption sortOption = SORT_TYPES[i];
            Bundle bundle = new Bundle();
            // The child reads this option under "sortType". The remaining arguments are copied
            // unchanged from this fragment.
            bundle.putSerializable("sortType", sortOption);
            bundle.putString("refer", refer);
            bundle.putInt("shop_type", type);
            bundle.putString("category", category);
            bundle.putString("shopID", shopID);
            TabInfo tab = new TabInfo();
            tab.args = bundle;
            tab.fragmentClass = ShopProductFragmentByCategory.class;
            tab.title = sortOption.getTitle();
            list.add(tab);
        }
        return list;
    }

    @Override
    public View createTabView(TabInfo tabInfo, int index) {

        // The index must be below SORT_TYPES.length (4), or this array access throws.
        com.elvevik.fenvolin.model.SortOption sortOption = SORT_TYPES[index];

        View indicatorView = LayoutInflater.from(getActivity()).inflate(R.layout.product_tab_item, null);

        TextView titleTextView = (TextView)indicatorView.findViewById(R.id.indicator_text);
        ImageView arrowImageView = (ImageView)indicatorView.findViewById(R.id.arrow_icon);
        titleTextView.setText(sortOption.getTitle());
        View clickView = indicatorView.findViewById(R.id.click_container);

        if ("price".equals(sortOption.getKey())) {
            arrowImageView.setVisibility(View.VISIBLE);
            // The arrow points up for "desc" and down otherwise. Price starts as "asc", so it
            // first shows the down arrow.
            setArrowImage(arrowImageView, "desc".equals(sortOption.getOrder()));

            // This overrides the visibility set just above: only the tab that is current at
            // creation keeps its arrow and click area visible.
            if (getCurrentTabIndex() == index) {
                clickView.setVisibility(View.VISIBLE);
                arrowImageView.setVisibility(View.VISIBLE);
            } else {
                clickView.setVisibility(View.GONE);
                arrowImageView.setVisibility(View.GONE);
            }
            // The listener reads the tab index and current order from these tags.
            clickView.setTag(R.id.click_index,index);
            clickView.setTag(R.id.sort_order,sortOption.getOrder());
            clickView.setOnClickListener(sortClickListener);
        }else {
            arrowImageView.setVisibility(View.GONE);
            clickView.setVisibility(View.GONE);
        }

        return indicatorView;
    }

    @Override
    public void onTabChanged(int position) {
        int tabCount = tabWidget.getTabCount();
        View tabView = null;
        boolean selected = false;
        ImageView arrow = null;

        // Runs over every tab, not only the price tab. The selected tab's arrow and click area
        // become visible even when createTabView hid them.
        for (int i = 0; i < tabCount; i++) {
            tabView = tabWidget.getChildTabViewAt(i);
            arrow = (ImageView) tabView.findViewById(R.id.arrow_icon);

            selected = i == position;
            arrow.setVisibility(selected ? View.VISIBLE : View.GONE);
            tabView.findViewById(R.id.click_container).setVisibility(selected ? View.VISIBLE : View.GONE);
        }
    }

    private void setArrowImage(ImageView arrowImageView,boolean isArrowUp) {
        // Sets the arrow as the view background rather than as its image source.
        arrowImageView.setBackgroundResource(isArrowUp ?
                R.drawable.icon_arrow_up:R.drawable.icon_arrow_down);
    }

    @Override
    public boolean isAtTop() {
        // The current child must implement CategoryCallback. With no child yet, the method reports
        // at top.
        CategoryCallback fragment = (CategoryCallback)getCurrentFragment();
        if(fragment != null){
            return fragment.isAtTop();
        }
        return true;
    }

    void updateSortState(int position,String sort) {
        // Changes for any tab other than the current one are ignored.
        if (position != getCurrentTabIndex()) {
            return;
        }

        // The cast assumes the current child is a ShopProductFragmentByCategory, as createTabs
        // arranges. A null child leaves both the arrow and the sort unchanged.
        ShopProductFragmentByCategory childFragment = (ShopProductFragmentByCategory)getCurrentFragment();
        if(childFragment == null){
            return;
        }
        View tabView = tabWidget.getChildTabViewAt(position);
        ImageView arrowImageView = (ImageView)tabView.findViewById(R.id.arrow_icon);
        // Uses the same rule as createTabView: "desc" shows the up arrow.
        boolean isArrowUp = "desc".equals(sort);
        setArrowImage(arrowImageView, isArrowUp);
        // The child fragment re-sorts only after the arrow has been updated.
        childFragment.changeSort(sort);
    }

}
