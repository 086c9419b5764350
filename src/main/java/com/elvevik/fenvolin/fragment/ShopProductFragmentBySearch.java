/*
 * Shows one shop's product search results as a paged grid. onCreate reads the shop id, sort option
 * and keywords from the arguments. initView then passes null to onLoadFromCacheFinish, which
 * starts refresh(true). Refresh asks for page 1 and load-more asks for page + 1, and both build
 * their parameters in createRequest. Each response becomes a PageResult in parseResponse, while
 * onRefreshed and onLoadMoreFinished copy the response's page number into the page field that the
 * next load-more reads. Tapping an item opens the product through ShopNavigator.
 */
package com.elvevik.fenvolin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.elvevik.fenvolin.navigation.ShopNavigator;
import com.elvevik.fenvolin.activity.BaseActivity;
import com.elvevik.fenvolin.model.BabyItem;
import com.elvevik.fenvolin.request.BaseRequest;
import com.elvevik.fenvolin.request.ShopSearchRequest;
import com.elvevik.fenvolin.request.ShopSearchResponse;
import com.elvevik.fenvolin.template.ProductTemplateAdapter;
import com.elvevik.fenvolin.template.TemplateView;
import com.elvevik.fenvolin.template.TemplateItem;
import com.elvevik.fenvolin.template.adapter.ImageGridAdapter;
import com.elvevik.fenvolin.template.support.fragment.PageResult;
import com.elvevik.fenvolin.view.ItemCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索结果tab
 *
 */
public class ShopProductFragmentBySearch extends ProductTemplateFragment implements CategoryCallback,ItemCallback {

    /**
     * Read from the "shopID" argument and sent unchanged as the "shopId" request parameter, even
     * when it is null.
     */
    private String shopId;
    /**
     * Holds the page number of the last response. For example, after a response that reports page
     * 2, the next load-more asks for page 3.
     */
    private int page = 1;
    private long maxTimeStamp = Long.MAX_VALUE;

    /**
     * Must be non-null, because both onCreate and createRequest call getKey on it.
     */
    private com.elvevik.fenvolin.model.SortOption sortType;
    private String keywords;
    private String cacheKey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getArguments() must be non-null here, since all three reads use it without a check.
        shopId = getArguments().getString("shopID");
        sortType = (com.elvevik.fenvolin.model.SortOption)getArguments().getSerializable("sortType");
        keywords = getArguments().getString("keywords");
        // The current time in milliseconds is appended, so each instance gets its own key even for
        // the same shop, sort and keywords. A null keyword is written as "null".
        cacheKey = "shop_product_"+shopId + "_"+sortType.getKey()+ "_"+keywords +"_"+System.currentTimeMillis();
        // The fields are set before this call, so they already hold their values when the base
        // class's onCreate runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    protected boolean shouldCache() {
        return false;
    }

    /**
     * Returns the "refer" argument first. It falls back to the host intent's "refer" extra only
     * when the argument is empty and the host is a BaseActivity, and it can still return null.
     */
    public String getRefer() {
        String refer = getArguments() == null ? null : getArguments().getString("refer");
        if (TextUtils.isEmpty(refer) && getActivity() instanceof BaseActivity) {
            refer = getActivity().getIntent().getStringExtra("refer");
        }
        return refer;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // The page starts as the list pages did: from no cached list.
        onLoadFromCacheFinish(null);
    }

    /**
     * A non-empty list is wrapped in a response stamped with the current page and handed to
     * onDataLoaded as if it had been fetched. A null or empty list starts a full refresh instead.
     */
    public void onLoadFromCacheFinish(List itemLists) {
        if (itemLists != null && itemLists.size() > 0) {
            ShopSearchResponse response = new ShopSearchResponse();
            // Copies the list, so later changes to the caller's list do not reach the response.
            response.items = new ArrayList(itemLists);
            response.page = page;
            onDataLoaded((Object) response);
        }else {
            refresh(true);
        }
    }

    @Override
    protected String getEmptyText() {
        return "没有找到相关商品";
    }

    protected String getCacheKey() {
        return cacheKey;
    }

    public boolean isGridMode() {
        return true;
    }

    @Override
    protected PageResult parseResponse(Object responseData, boolean appendMode) {
        // The cast throws if the response data is not a ShopSearchResponse.
        ShopSearchResponse response = (ShopSearchResponse)responseData;
        return createPageData(response, appendMode);
    }

    @Override
    protected void onItemClick(TemplateItem nodeInfo, View itemView, int position) {
        onBabyClick((BabyItem)nodeInfo, itemView, position);
    }

    @Override
    protected BaseRequest createRefreshRequest(Message msg) {
        // Always asks for page 1, whatever the page field holds. The page field is only updated
        // when the response arrives.
        return createRequest(msg, Long.MAX_VALUE, 1);
    }

    @Override
    protected BaseRequest createLoadMoreRequest(Message msg) {
        return createRequest(msg, maxTimeStamp, page+1);
    }

    /**
     * Builds the request parameters. "limit" and "imgtype" are fixed strings, and the page is sent
     * in decimal. "sortKey" and "keyWord" are added only when non-empty, while "shopId" is always
     * added. requestPage is also handed to the request object itself.
     */
    private BaseRequest createRequest(Message msg, long requestMaxTimeStamp, int requestPage) {
        Map map = new HashMap();
        map.put("limit", "50");
        map.put("imgtype", "1");
        map.put("page", "" + requestPage);
        if (!TextUtils.isEmpty(sortType.getKey())) {
            map.put("sortKey", sortType.getKey());
        }
        if (!TextUtils.isEmpty(keywords)) {
            map.put("keyWord", keywords);
        }
        map.put("shopId", shopId);
        return new ShopSearchRequest(getActivity(), map, msg, requestPage);
    }

    @Override
    public boolean isAtTop() {
        TemplateView view = getTemplateView();
        // Counts as at top whenever the template view is not a ProductTemplateAdapter. Otherwise
        // it asks that adapter.
        return !(view instanceof ProductTemplateAdapter) || ((ProductTemplateAdapter) view).isAtTop();
    }

    @Override
    protected void onLoadMoreFinished(Object responseData) {
        ShopSearchResponse response = (ShopSearchResponse)responseData;
        handleMoreData(response);
    }

    @Override
    protected void onRefreshed(Object responseData) {
        ShopSearchResponse response = (ShopSearchResponse)responseData;
        handleRefreshData(response);
    }

    /**
     * isAppend is not read here. Each PageResult gets a new TemplateConfig and the response's item
     * list as it is.
     */
    protected PageResult createPageData(ShopSearchResponse response, boolean isAppend) {
        PageResult data = new PageResult();
        data.config = new com.elvevik.fenvolin.template.TemplateConfig();
        data.items = response.items;
        // A null or empty item list ends paging.
        data.hasMore = (response.items != null && response.items.size() >0);
        return data;
    }

    protected void handleRefreshData(ShopSearchResponse response) {
        updatePage(false,response);
    }

    protected void handleMoreData(ShopSearchResponse response) {
        updatePage(true,response);
    }

    /**
     * The append flag is ignored. The page comes from the response rather than from the number
     * that was requested.
     */
    private void updatePage(boolean append, ShopSearchResponse response) {
        page = response.page;
    }

    protected void onBabyClick(BabyItem nodeInfo, View itemView, int position) {
        // Opens the product with the item's id and request id and this fragment's path.
        ShopNavigator.openProduct(getActivity(), nodeInfo.itemId, getPath(), nodeInfo.reqId);
    }

    @Override
    protected TemplateView createTemplateView(com.elvevik.fenvolin.template.TemplateConfig cell) {
        TemplateView template = new SearchProductTemplate(this, getActivity(), 2);
        template.getView().setBackgroundResource(2131361795);
        return template;
    }

    @Override
    protected com.elvevik.fenvolin.template.ItemList createAdapter(com.elvevik.fenvolin.template.TemplateConfig cell) {
        // The item listener is bound to this fragment and the adapter receives the same path as
        // onBabyClick.
        return new ImageGridAdapter(getActivity(), new SearchProductItemListener(this), 0, getPath());
    }

    @Override
    protected boolean shouldResetList() {
        return true;
    }

}
