/*
 * Shows one tab of a promotion list as a paged, refreshable grid of products grouped by promotion.
 * Each page comes from a PromotionRequest keyed by domainName; buildResult flattens the returned
 * groups into BabyItem2 entries tagged with their group. The refresh and load-more callbacks keep
 * every received group in promotionItems and track a timestamp window, and load-more asks for
 * items older than that window. A matching tab's settings (single-tab flag, notice) feed the
 * adapter choice and the header built in createTemplateView.
 */
package com.elvevik.fenvolin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.navigation.ShopNavigator;
import com.elvevik.fenvolin.activity.PromotionTabPagerActivity;
import com.elvevik.fenvolin.model.BabyItem2;
import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.net.PromotionData;
import com.elvevik.fenvolin.net.PromotionGroup;
import com.elvevik.fenvolin.net.PromotionRequest;
import com.elvevik.fenvolin.net.PromotionTab;
import com.elvevik.fenvolin.request.BaseRequest;
import com.elvevik.fenvolin.template.ContentTemplate;
import com.elvevik.fenvolin.template.ProductTemplateAdapter;
import com.elvevik.fenvolin.template.ItemList;
import com.elvevik.fenvolin.template.TemplateView;
import com.elvevik.fenvolin.template.TemplateItem;
import com.elvevik.fenvolin.template.factory.ItemFactory2;
import com.elvevik.fenvolin.template.adapter.ImageGridAdapter;
import com.elvevik.fenvolin.template.support.fragment.PageResult;
import com.elvevik.fenvolin.template.support.fragment.TemplateFragmentImpl;
import com.elvevik.fenvolin.util.ScreenTracker;
import com.fenvolin.lib.util.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 活动列表
 */
public class NewPromotionFragment extends TemplateFragmentImpl {
    private View headerView;
    /**
     * Default domain used when the arguments carry no PromotionTab; it also names the cache key
     * and is sent with every request.
     */
    private String domainName = "preference";
    /**
     * Newest and oldest group timestamps seen so far; 0 means "none yet", which collectItems
     * relies on to seed them.
     */
    private long latestTimeStamp = 0;
    private long oldestTimeStamp = 0;
    /**
     * Every group received since the last refresh, including groups with type 1 or no items, so
     * its size is also the next page's first group position.
     */
    private List promotionItems = new ArrayList();
    private boolean isSingleTab;
    private int showType;
    /**
     * Set only in buildResult on refresh, from the matching tab or else the page-level notice.
     */
    private String notice;
    com.elvevik.fenvolin.util.ScreenTracker tracker = new ScreenTracker();
    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    /**
     * No dividers for a single tab or for showType 0.
     */
    protected boolean isDividerEnabled() {
        if(isSingleTab || showType == 0){
            return false;
        }else{
            return true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read before super.onCreate so domainName and showType are in place when
        // the base class's onCreate runs.
        Bundle args = getArguments();
        if(args != null){
            PromotionTab param = (PromotionTab) args.getSerializable("param");
            if(param != null){
                domainName = param.domainName;
            }
        }
        showType = args != null ? args.getInt("showType",0) : 0;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        headerView = null;
        super.onDestroyView();
    }


    @Override
    protected PageResult parseResponse(final Object data, final boolean isRefresh) {
        return buildResult((PromotionData) data, isRefresh);
    }

    @Override
    protected void onItemClick(TemplateItem item, View view, int position) {
        openBabyDetail((BabyItem2) item, view, position);
    }

    @Override
    protected boolean isLoadMoreEnabled() {
       return true;
    }

    /**
     * One cache entry per domain, e.g. "promotiondata_preference" for the default.
     */
    protected String getCacheKey() {
        return "promotiondata_" + domainName;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(tracker != null){
            tracker.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(tracker != null){
            tracker.pause();
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        if(tracker != null){
            tracker.release();
        }
        // Nulled after release so later onResume or onPause calls skip it through their null
        // checks.
        tracker = null;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // The page starts as the list pages did: from no cached list.
        onCacheLoaded(null);
    }

    /**
     * Decides only from promotionItems, not from its argument. If groups are already held, it
     * rebuilds a PromotionData from them and the saved notice and shows it without a request.
     * Otherwise it starts a refresh.
     */
    public void onCacheLoaded(List favData) {
        if (promotionItems.size() > 0) {
            PromotionData promotionData = new PromotionData();
            promotionData.notice = notice;
            // A copy, kept apart from promotionItems, which replaceData clears.
            promotionData.groups = new ArrayList(promotionItems);
            onDataLoaded((Object) promotionData);
        } else {
            refresh(true);
        }
    }


    @Override
    protected void onLoadMoreFinished(Object data) {
        appendData((PromotionData) data);
    }

    @Override
    protected void onRefreshed(Object data) {
        replaceData((PromotionData) data);
    }

    private BaseRequest buildRequest(Message msg,long minTimeStamp,long maxTimeStamp) {
        Map<String, String> params = new HashMap<String, String>();
        // Fixed page size of 24; minTimeStamp is always 0 from both callers, so maxTimeStamp alone
        // bounds the page.
        params.put("limit", "24");
        params.put("imgtype", "1");
        params.put("minTimeStamp", "" + minTimeStamp);
        params.put("domainName", domainName);
        params.put("maxTimeStamp", "" + maxTimeStamp);
        return new PromotionRequest(getActivity(), params, msg);
    }

    @Override
    protected BaseRequest createRefreshRequest(Message msg) {
        // Long.MAX_VALUE as the upper bound asks for the newest page.
        return buildRequest(msg,0,Long.MAX_VALUE);
    }

    @Override
    protected BaseRequest createLoadMoreRequest(Message msg) {
        // Pages backwards from the oldest group seen. E.g. groups with minTimeStamp 500 and 300
        // give oldestTimeStamp 300, so the next request uses maxTimeStamp 300.
        return buildRequest(msg,0,oldestTimeStamp);
    }

    private void collectItems(PromotionData promotionData){
        List items = promotionData.groups;
        if(items != null && items.size() > 0){
            PromotionGroup group;
            List goodsItemList;
            for(Iterator iter = items.iterator();iter.hasNext();){
                group = (PromotionGroup) iter.next();
                // Every group is kept, but only non-type-1 groups with items move the timestamp
                // window.
                promotionItems.add(group);
                if(group.type != 1){
                    goodsItemList = group.items;
                    if(goodsItemList == null || goodsItemList.size() <= 0){
                        continue;
                    }
                    // With 0 meaning unset, the first qualifying group seeds each bound, and later
                    // groups widen the window with max and min.
                    latestTimeStamp = latestTimeStamp == 0 ? group.maxTimeStamp : Math.max(group.maxTimeStamp,latestTimeStamp);
                    oldestTimeStamp = oldestTimeStamp == 0 ? group.minTimeStamp : Math.min(group.minTimeStamp,oldestTimeStamp);
                }
            }
        }
    }

    protected void replaceData(PromotionData promotionData){
        // A refresh starts the window and group list over, so load-more after it pages from the
        // new data only.
        oldestTimeStamp = 0;
        latestTimeStamp = 0;
        promotionItems.clear();
        collectItems(promotionData);
    }

    protected void appendData(PromotionData promotionData){
        collectItems(promotionData);
        // Tabs arriving with a load-more page are also pushed to the pager, but only when the host
        // is a PromotionTabPagerActivity.
        List tabs = promotionData.tabs;
        if(tabs != null){
            FragmentActivity activity = getActivity();
            if(activity instanceof PromotionTabPagerActivity){
                ((PromotionTabPagerActivity) activity).updateTabs(tabs);
            }
        }
    }

    protected PageResult buildResult(PromotionData promotionData, boolean isRefresh) {
        // Only the config's template takes the matching tab's showType. The field showType, which picks
        // the template and adapter, keeps the value from the arguments.
        int type = showType;
        if (isRefresh) {
            final List tabs = promotionData.tabs;
            if (tabs != null) {
                for(Iterator iter = tabs.iterator();iter.hasNext();){
                    PromotionTab tab = (PromotionTab) iter.next();
                    // The tab whose domainName equals this fragment's supplies the single-tab
                    // flag, template type and notice; the first match wins.
                    if(TextUtils.equals(domainName,tab.domainName)){
                        this.isSingleTab = tab.singleTab;
                        type = tab.showType;
                        notice = tab.notice;
                        // An empty tab notice falls back to the notice of the whole response.
                        notice = TextUtils.isEmpty(notice) ? promotionData.notice : notice;
                        break;
                    }
                }
                // Tabs from a refresh are passed on to the pager activity whether or not one
                // matched.
                PromotionTabPagerActivity activity = (PromotionTabPagerActivity) getActivity();
                if(activity != null){
                    activity.updateTabs(tabs);
                }
            }
        }
        // Group positions continue from the groups already held. E.g. with 3 groups loaded, the
        // next page's first group is 3, and its items get indexInGroup 0, 1, and so on.
        int position = isRefresh ? 0 : promotionItems.size();

        List items = promotionData.groups;
        List goodsItems = new ArrayList();
        PromotionGroup group;
        List list;
        BabyItem2 item;
        if(items != null){
            for(Iterator iter = items.iterator();iter.hasNext();){
                group = (PromotionGroup) iter.next();
                // A group without items still advances position, matching collectItems, which
                // keeps every group.
                list = group.items != null ? group.items : new ArrayList();
                for (int i = 0; i < list.size(); i++) {
                    item = (BabyItem2) list.get(i);
                    item.group = group;
                    item.groupPosition = position;
                    item.indexInGroup = i;
                }
                goodsItems.addAll(list);
                position++;
            }
        }

        PageResult result = new PageResult();
        // More pages are assumed while a page returns at least one product; an empty page ends
        // load-more.
        result.hasMore = goodsItems.size() > 0 ? true : false;
        result.items = goodsItems;

        TemplateConfig cell = new TemplateConfig();
        cell.setTemplate(type);
        result.config = cell;

        return result;
    }

    @Override
    protected TemplateView createTemplateView(TemplateConfig cell) {
        TemplateView itemTemplate;
        // The field showType from the arguments decides the template, not the type found in
        // buildResult.
        if(this.showType == 8){
            itemTemplate =  new ProductTemplateAdapter(getActivity(),2);
        }else{
            itemTemplate = new ContentTemplate(getActivity());
        }
        // The template is made once per view (onDestroyView drops the header), so the header is
        // only ever attached to a new template.
        final String notice = this.notice;
        if(!TextUtils.isEmpty(notice)){
            if(headerView == null){
                headerView = LayoutInflater.from(getActivity()).inflate(2130903245,null);
                // Left, top and right padding are 10dp. Bottom padding is 5dp for showType 8, 2dp
                // for showType 0, and 10dp otherwise.
                int paddingLeft = DensityUtils.dipToPx(getActivity(),10);
                int paddingBottom;
                if(this.showType == 8){
                    paddingBottom = DensityUtils.dipToPx(getActivity(),5);
                }else if(this.showType == 0){
                    paddingBottom = DensityUtils.dipToPx(getActivity(),2);
                }else{
                    paddingBottom = paddingLeft;
                }
                headerView.setPadding(paddingLeft,paddingLeft,paddingLeft,paddingBottom);
            }
            TextView tvNotice = (TextView) headerView.findViewById(R.id.notice);
            // The notice text is shown after a fixed label prefix.
            tvNotice.setText("公告：" + notice);
            itemTemplate.addHeaderView(headerView);
        }
        return itemTemplate;
    }

    @Override
    protected ItemList createAdapter(TemplateConfig cell) {
        int type;
        // Adapter type follows showType first (0 and 8 win); only the other show types use the
        // single-tab flag set during refresh.
        if(this.showType == 0){
            type = 14;
        }else if(this.showType == 8){
            type = 11;
        }else if(this.isSingleTab){
            type = 13;
        }else{
            type = 12;
        }
        return new ImageGridAdapter(getActivity(), new ItemFactory2(), type, getPath());
    }

    protected void openBabyDetail(BabyItem2 item, View view, int position) {
        // Opens the product page with the item's id and request id plus this page's path.
        ShopNavigator.openProduct(getActivity(), item.id, getPath(), item.reqId);
    }

    @Override
    protected boolean shouldResetList() {
        return true;
    }
}
