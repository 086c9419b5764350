/*
 * Shows goods in three pager tabs: listing time, sales and stock, each a WeiShopGoodListFragment
 * built with its own tab_index and starting order_by. Tapping the sales or stock tab the first
 * time switches to it. Further taps flip that tab between ascending and descending through
 * onTabChanged and make the current fragment reload with onRetry. The fragments can read the
 * active sort through getCurrentOrder, and the tab arrow icon shows its direction. The tap
 * counters are reset in onTabChanged whenever another tab becomes current.
 */
package com.fenvolin.weishop.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.PagerTabActivity;
import com.elvevik.fenvolin.fragment.BaseFragment;
import com.elvevik.fenvolin.fragment.TabInfo;
import com.elvevik.fenvolin.util.AccountUtil;
import com.elvevik.fenvolin.util.ToastUtil;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;
import com.fenvolin.weishop.fragment.WeiShopGoodListFragment;

import java.util.ArrayList;
import java.util.List;

public class WeiShopGoodsManageActivity extends PagerTabActivity implements OnClickListener
{
    /**
     * Sort codes stored in currentOrder and passed as "order_by"; sales and stock each have an
     * ascending and a descending code.
     */
    public static int ORDER_TIME = 1;
    public static int ORDER_SALES_ASC = 3;
    public static int ORDER_SALES_DESC = 4;
    public static int ORDER_STOCK_ASC = 5;
    public static int ORDER_STOCK_DESC = 6;
    private static Logger LOGGER = LoggerFactory.getLogger(WeiShopGoodsManageActivity.class);
    private int currentOrder = ORDER_TIME;

    /**
     * Tab whose order_ic arrow is currently set; onTabChanged clears that arrow before drawing the
     * next one.
     */
    private int currentTabIndex = 0;
    /**
     * Taps on the sales and stock tabs since each was last reset; a value of 1 means the tab was
     * just entered.
     */
    private int salesClickCount;
    private int stockClickCount;

    @Override
    public int getLayoutId()
    {
        return R.layout.wd_activity_tabs;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.personalcenter).setOnClickListener(backClickListener);
        findViewById(R.id.post_goods).setOnClickListener(this);

        // Tabs 1 and 2 get their own click listeners; tab 0 keeps the widget's default handling.
        tabWidget.getChildAt(1).setOnClickListener(new SalesTabClickListener(this));
        tabWidget.getChildAt(2).setOnClickListener(new StockTabClickListener(this));
    }

    @Override
    public View createTabView(TabInfo info, int position) {
        View convertView = getLayoutInflater().inflate(R.layout.wd_fragment_goods_topbar, null);
        ((TextView) convertView.findViewById(R.id.title_text_view)).setText(info.title);
        // Only the sales and stock tabs show the order_ic arrow.
        switch (position)
        {
            case 1:
            case 2:
                convertView.findViewById(R.id.order_ic).setVisibility(View.VISIBLE);
                break;
            default:
                convertView.findViewById(R.id.order_ic).setVisibility(View.GONE);
                break;
        }
        return convertView;
    }

    /**
     * Only positions 1 and 2 react. When either counter equals 1 the tab is simply selected.
     * Otherwise onTabChanged flips the sort and the current fragment reloads. Example: the first
     * sales tap makes salesClickCount 1 and selects the tab. A second tap makes it 2, so the order
     * goes from ascending to descending and onRetry fetches again.
     */
    public void onTabClicked(int position)
    {
        LOGGER.debug("onTabClicked called， position=" + position);
        if (position == 1 || position == 2)
        {
            if (position == 1)
                salesClickCount++;
            else
            {
                stockClickCount++;
            }
            if ((1 == salesClickCount) || (1 == stockClickCount))
            {
                tabHost.setCurrentTab(position);
                viewPager.setCurrentItem(position);
            }
            else
            {
                Fragment currentFragment = getCurrentFragment();
                if ((currentFragment != null) && (((currentFragment instanceof BaseFragment))))
                {
                    onTabChanged(position);
                    ((WeiShopGoodListFragment) currentFragment).onRetry();
                }
            }
        }
    }

    /**
     * Re-selecting the same sortable tab toggles the sort. Sales goes ASC to DESC on the next call
     * and back to ASC on the one after, because any value other than ASC becomes ASC. Selecting
     * tab 0 resets both counters; selecting one sortable tab resets the other's counter.
     */
    @Override
    public void onTabChanged(int position)
    {
        if (currentTabIndex != -1)
            tabWidget.getChildTabViewAt(currentTabIndex).findViewById(R.id.order_ic).setBackgroundDrawable(null);
        View view = tabWidget.getChildTabViewAt(position).findViewById(R.id.order_ic);
        currentTabIndex = position;
        switch (position)
        {
            case 0:
                currentOrder = ORDER_TIME;
                salesClickCount = 0;
                stockClickCount = 0;
                break;
            case 1:
                if (currentOrder != ORDER_SALES_ASC) {
                    currentOrder = ORDER_SALES_ASC;
                    view.setBackgroundResource(R.drawable.wd_arrow_up);
                } else {
                    currentOrder = ORDER_SALES_DESC;
                    view.setBackgroundResource(R.drawable.wd_arrow_down);
                }

                stockClickCount = 0;
                break;
            case 2:
                if (currentOrder != ORDER_STOCK_ASC) {
                    currentOrder = ORDER_STOCK_ASC;
                    view.setBackgroundResource(R.drawable.wd_arrow_up);
                } else {
                    currentOrder = ORDER_STOCK_DESC;
                    view.setBackgroundResource(R.drawable.wd_arrow_down);
                }

                salesClickCount = 0;
                break;
            default:
                break;
        }
        LOGGER.debug("onPagechange called, mCurrentTabIndex=" + currentTabIndex + ", mCurrentOrder=" + currentOrder);
    }

    /**
     * Returns the order last chosen in onTabChanged, which may differ from the "order_by" a
     * fragment was created with.
     */
    public int getCurrentOrder() {
        return currentOrder;
    }

    /**
     * Sales and stock start with their ascending codes, matching what onTabChanged picks when such
     * a tab is first entered.
     */
    @Override
    protected List createTabs() {
        List tabInfos = new ArrayList();
        Bundle args = new Bundle();
        TabInfo itemCellTabInfo0 = new TabInfo();
        itemCellTabInfo0.title = "上架时间";
        args.putInt("tab_index", 0);
        args.putInt("order_by", ORDER_TIME);
        itemCellTabInfo0.args = args;
        itemCellTabInfo0.fragmentClass = WeiShopGoodListFragment.class;
        tabInfos.add(itemCellTabInfo0);
        TabInfo itemCellTabInfo1 = new TabInfo();
        Bundle args1 = new Bundle();
        itemCellTabInfo1.title = "销量";
        args1.putInt("tab_index", 1);
        args1.putInt("order_by", ORDER_SALES_ASC);
        itemCellTabInfo1.args = args1;
        itemCellTabInfo1.fragmentClass = WeiShopGoodListFragment.class;
        tabInfos.add(itemCellTabInfo1);
        TabInfo itemCellTabInfo2 = new TabInfo();
        Bundle args2 = new Bundle();
        itemCellTabInfo2.title = "库存";
        args2.putInt("tab_index", 2);
        args2.putInt("order_by", ORDER_STOCK_ASC);
        itemCellTabInfo2.args = args2;
        itemCellTabInfo2.fragmentClass = WeiShopGoodListFragment.class;
        tabInfos.add(itemCellTabInfo2);
        return tabInfos;
    }

    /**
     * The post_goods button only shows a warning toast for restricted users; it has no other
     * action here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.post_goods:
                if (AccountUtil.isRestrictedUser(this)) {
                    ToastUtil.show(R.string.wd_family_phone_warn);
                }
                break;
            default:
                break;
        }
    }
}
