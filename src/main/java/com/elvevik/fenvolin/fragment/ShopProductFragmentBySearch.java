package com.elvevik.fenvolin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.elvevik.fenvolin.activity.BabyDetailActivity;
import com.elvevik.fenvolin.activity.BaseActivity;
import com.elvevik.fenvolin.model.BabyItem;
import com.elvevik.fenvolin.request.Request;
import com.elvevik.fenvolin.request.ShopSearchRequest;
import com.elvevik.fenvolin.request.ShopSearchResponse;
import com.elvevik.fenvolin.template.ItemTemplate;
import com.elvevik.fenvolin.template.ListItem;
import com.elvevik.fenvolin.template.adapter.FeedListAdapter;
import com.elvevik.fenvolin.template.support.fragment.FragmentResult;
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

    private String shopId;
    private int page = 1;
    private long maxTimeStamp = Long.MAX_VALUE;

    private com.elvevik.fenvolin.model.SortOption sortType;
    private String keywords;
    private String cacheKey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        shopId = getArguments().getString("shopID");
        sortType = (com.elvevik.fenvolin.model.SortOption)getArguments().getSerializable("sortType");
        keywords = getArguments().getString("keywords");
        // The key ends with the creation time in milliseconds. Two instances for the same shop,
        // sort and keywords therefore never share a cache entry. sortType must be present in the
        // arguments because getKey() is called on it here.
        cacheKey = "shop_product_"+shopId + "_"+sortType.getKey()+ "_"+keywords +"_"+System.currentTimeMillis();
        // All fields are assigned before super.onCreate, so anything the base class calls during
        // creation already sees them set.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean shouldCache() {
        return false;
    }

    @Override
    public String getRefer() {
        String refer = super.getRefer();
        // When the fragment has no refer of its own, it falls back to the hosting BaseActivity's
        // refer. It stays empty for other hosts.
        if (TextUtils.isEmpty(refer) && getActivity() instanceof BaseActivity) {
            refer = ((BaseActivity)getActivity()).getRefer();
        }
        return refer;
    }

    @Override
    public void onLoadFromCacheFinish(List itemLists) {
        // A non-empty cached list is wrapped as a response carrying the current page. A null or
        // empty list starts a fresh load instead.
        if (itemLists != null && itemLists.size() > 0) {
            ShopSearchResponse response = new ShopSearchResponse();
            response.items = new ArrayList(itemLists);
            response.page = page;
            deliverResult(response);
        }else {
            loadData(true);
        }
    }

    @Override
    protected String getEmptyText() {
        return "没有找到相关商品";
    }

    @Override
    protected String getCacheKey() {
        return cacheKey;
    }

    @Override
    public boolean isGridMode() {
        return true;
    }

    @Override
    protected FragmentResult toPageData(Object responseData, boolean appendMode) {
        ShopSearchResponse response = (ShopSearchResponse)responseData;
        return createPageData(response, appendMode);
    }

    @Override
    protected void onItemClick(ListItem nodeInfo, View itemView, int position) {
        onBabyClick((BabyItem)nodeInfo, itemView, position);
    }

    @Override
    protected Request createRefreshRequest(Message msg) {
        // A refresh always restarts at page 1, whatever page was reached before.
        return createRequest(msg, Long.MAX_VALUE, 1);
    }

    @Override
    protected Request createLoadMoreRequest(Message msg) {
        // Load-more asks for the page after the one last recorded by updatePage. For example,
        // after page 3 it requests page 4.
        return createRequest(msg, maxTimeStamp, page+1);
    }

    /**
     * Requests 50 items per page. sortKey and keyWord are only sent when non-empty, but shopId is
     * always put in, even if null.
     */
    private Request createRequest(Message msg, long requestMaxTimeStamp, int requestPage) {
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
        return super.isAtTop();
    }

    @Override
    protected void onLoadMoreFinish(Object responseData) {
        ShopSearchResponse response = (ShopSearchResponse)responseData;
        handleMoreData(response);
    }

    @Override
    protected void onRefreshFinish(Object responseData) {
        ShopSearchResponse response = (ShopSearchResponse)responseData;
        handleRefreshData(response);
    }

    protected FragmentResult createPageData(ShopSearchResponse response, boolean isAppend) {
        FragmentResult data = new FragmentResult();
        data.cell = new com.elvevik.fenvolin.model.Cell();
        data.items = response.items;
        // A null or empty item list counts as no data, which lets the base class show
        // getEmptyText().
        data.hasData = (response.items != null && response.items.size() >0);
        return data;
    }

    protected void handleRefreshData(ShopSearchResponse response) {
        updatePage(false,response);
    }

    protected void handleMoreData(ShopSearchResponse response) {
        updatePage(true,response);
    }

    private void updatePage(boolean append, ShopSearchResponse response) {
        // The page number comes straight from the response for both refresh and load-more. The
        // append flag does not affect it.
        page = response.page;
    }

    protected void onBabyClick(BabyItem nodeInfo, View itemView, int position) {
        Intent intent = new Intent(getActivity(), BabyDetailActivity.class);
        intent.putExtra("babyid", nodeInfo.babyId);
        intent.putExtra("babyurl", nodeInfo.babyUrl);
        intent.putExtra("reqID", nodeInfo.reqId);
        startActivity(intent);
    }

    @Override
    protected ItemTemplate createTemplate(com.elvevik.fenvolin.model.Cell cell) {
        ItemTemplate template = new SearchProductTemplate(this, getActivity(), 2);
        template.getView().setBackgroundResource(2131361795);
        return template;
    }

    @Override
    protected com.elvevik.fenvolin.template.ItemAdapter createAdapter(com.elvevik.fenvolin.model.Cell cell) {
        return new FeedListAdapter(getActivity(), q(), new SearchProductItemListener(this), 0, isGridMode());
    }

}
