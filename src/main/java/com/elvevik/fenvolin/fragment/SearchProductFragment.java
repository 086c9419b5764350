/*
 * Hosts three search result tabs in a ViewPager, each one a SearchProductItemFragment that differs
 * only in its sort field argument. initView reads the search key and origin from the fragment
 * arguments before setupTabs, because buildArguments copies those fields into each tab's Bundle
 * when the tab is built. A TabPageIndicator and an UnderlinePageIndicator are both bound to the
 * same pager, and the indicator's load and page listeners both wrap the adapter.
 */
package com.elvevik.fenvolin.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.adapter.ProductTabAdapter;
import com.elvevik.fenvolin.adapter.TabBuilder;
import com.elvevik.fenvolin.adapter.TabLoadListener;
import com.elvevik.fenvolin.adapter.TabPageIndicator;
import com.elvevik.fenvolin.adapter.TabPageListener;
import com.viewpagerindicator.UnderlinePageIndicator;

public class SearchProductFragment extends BaseKeepAliveFragment{
	
    private String searchKey;
    private String searchFrom;
    private ProductTabAdapter pagerAdapter;
    private ViewPager viewPager;
    

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_product, null);
    }

    @Override
    public void initView(View mainView, Bundle savedInstanceState) {
        super.initView(mainView,savedInstanceState);
        Bundle arg = getArguments();
        // Without arguments both fields stay null; the tabs are still built, and each tab then
        // finds no key and shows its retry view.
        if(arg != null){
            searchKey = arg.getString("searchKey");
            searchFrom = arg.getString("searchFrom");
        }

        setupTabs(mainView);
    }

    /** 只初始化一次tabs **/
    private void setupTabs(final View view) {
        // The pager and the tab strip use the platform ids tabcontent and tabs, so the layout must
        // declare those ids.
        viewPager = (ViewPager) view.findViewById(android.R.id.tabcontent);
        pagerAdapter = new ProductTabAdapter(getActivity(), getChildFragmentManager());
        // An empty sort field for the first tab means buildRequest in SearchProductItemFragment
        // sets no order.
        pagerAdapter.addTab(new TabBuilder().setTitle("综合").setFragment(SearchProductItemFragment.class).setArguments(buildArguments("")).build());
        pagerAdapter.addTab(new TabBuilder().setTitle("销量").setFragment(SearchProductItemFragment.class).setArguments(buildArguments("soldQuantity")).build());
        // Only the price tab is sortable, with up and down icons; its order 2 matches the item
        // fragment's default sortOrder, which sends ascending order.
        pagerAdapter.addTab(new TabBuilder().setTitle("价格").setFragment(SearchProductItemFragment.class).setArguments(buildArguments("price")).setUpIcon(R.drawable.up_price_1).setDownIcon(R.drawable.down_price_1).setOrder(2).setSortable(true).build());
        viewPager.setAdapter(pagerAdapter);
        TabPageIndicator tabIndicator = (TabPageIndicator) view.findViewById(android.R.id.tabs);
        tabIndicator.setTabLoadListener(new TabLoadListener(pagerAdapter));
        tabIndicator.setTabPageListener(new TabPageListener(pagerAdapter));
        // The tab listeners are set before setViewPager, so they are in place when the indicator
        // binds to the pager.
        tabIndicator.setViewPager(viewPager);
        UnderlinePageIndicator underlineIndicator=(UnderlinePageIndicator) view.findViewById(R.id.underline_indicator);
        underlineIndicator.setViewPager(viewPager);
        underlineIndicator.setFades(false);
    }
    
    /** 把搜索数据创建arguments **/
    private Bundle buildArguments(String sortField) {
        Bundle arguments = new Bundle();
        arguments.putString("sortField", sortField);
        arguments.putString("searchKey", searchKey);
        arguments.putString("searchFrom", searchFrom);
        return arguments;
    }


}
