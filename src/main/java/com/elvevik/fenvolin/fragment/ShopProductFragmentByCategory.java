package com.elvevik.fenvolin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.elvevik.fenvolin.activity.BabyDetailActivity;
import com.elvevik.fenvolin.activity.BaseActivity;
import com.elvevik.fenvolin.model.BabyItem;
import com.elvevik.fenvolin.model.Cell;
import com.elvevik.fenvolin.model.ListStyle;
import com.elvevik.fenvolin.model.SortOption;
import com.elvevik.fenvolin.net.Request;
import com.elvevik.fenvolin.net.ShopProductData;
import com.elvevik.fenvolin.net.ShopProductRequest;
import com.elvevik.fenvolin.template.ItemAdapter;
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
 * 店铺的商品列表页面
 *
 */
public class ShopProductFragmentByCategory extends ProductTemplateFragment implements CategoryCallback, ItemCallback {
    private String shopId;
    private SortOption sortOption;
    private String referrer;
    private int shopType;
    private String category;

    private int page = 1;
    /**
     * This starts at Long.MAX_VALUE, the same upper bound a refresh sends, and moves down as pages
     * arrive.
     */
    private long nextTimeStamp = Long.MAX_VALUE;
    private int listType;
    private ListStyle listStyle;
    private String cacheKey;

    @Override
    protected FragmentResult parseResult(Object data, boolean isRefresh) {
        return buildResult((ShopProductData) data,isRefresh);
    }

    @Override
    protected void onListItemClick(ListItem item, View view, int position) {
        openBabyDetail((BabyItem) item, view, position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        shopId = getArguments().getString("shopID");
        sortOption = (SortOption) getArguments().getSerializable("sortType");
        referrer = getArguments().getString("refer");
        shopType = getArguments().getInt("shop_type");
        category = getArguments().getString("category");
        // sortOption must be present. The current time makes the key unique per instance, so a
        // cache from an earlier instance never matches. The key is fixed here and does not follow
        // changeSort.
        cacheKey = "shop_product_" + shopId + "_" + sortOption.getSortKey() + "_" + category + "_" + System.currentTimeMillis();
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getPageName() {
        String title = super.getPageName();
        if (TextUtils.isEmpty(title) && getActivity() instanceof BaseActivity) {
            title = ((BaseActivity) getActivity()).getPageName();
        }
        return title;
    }

    @Override
    protected String getEmptyText() {
        return "没有找到相关商品";
    }

    @Override
    public void onCacheLoaded(List favData) {
        // Cached items are shown with the saved cursor, page, list type and style, so a later load
        // more continues from there.
        if (favData != null && favData.size() > 0) {
            ShopProductData productData = new ShopProductData();
            productData.timeStamp = nextTimeStamp;
            productData.items = new ArrayList(favData);
            productData.listType = listType;
            productData.listStyle = listStyle;
            productData.page = page;
            showData(productData);
        } else {
            loadData(true);
        }
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return false;
    }

    @Override
    protected String getCacheKey() {
        return cacheKey;
    }

    @Override
    protected boolean isDividerEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public boolean isFeedStyle() {
        return true;
    }

    @Override
    protected Request createRefreshRequest(Message msg) {
        return buildRequest(msg, Long.MAX_VALUE, 1);
    }

    @Override
    protected Request createLoadMoreRequest(Message msg) {
        return buildRequest(msg, nextTimeStamp, page + 1);
    }

    private Request buildRequest(Message msg, long timeStamp, int requestPage) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("limit", "50");
        params.put("imgtype", "1");

        // The default sort pages by a time window from 0 to timeStamp. Other sorts page by number.
        // The request object receives requestPage either way.
        if (isDefaultSort()) {
            params.put("minTimeStamp", "0");
            params.put("maxTimeStamp", String.valueOf(timeStamp));
        } else {
            params.put("page", "" + requestPage);
        }
        if (!TextUtils.isEmpty(sortOption.getSortKey())) {
            params.put("sortKey", sortOption.getSortKey());
        }
        if (!TextUtils.isEmpty(sortOption.getOrder())) {
            params.put("order", sortOption.getOrder());
        }
        if (!TextUtils.isEmpty(category)) {
            params.put("taobaoCategoryId", category);
        }
        if (!TextUtils.isEmpty(referrer)) {
            params.put("refer", referrer);
        }
        // The shop id is sent as domainName.
        params.put("domainName", shopId);
        return new ShopProductRequest(getActivity(), params, msg, requestPage);
    }

    public void changeSort(String sortKey) {
        // The list is cleared before the new key is set and reloaded, and isDefaultSort then reads
        // the new key. A refresh always sends Long.MAX_VALUE and page 1.
        clearList();
        sortOption.setSortKey(sortKey);
        loadData(true);
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    @Override
    protected void onLoadMoreData(Object refreshData) {
        applyMoreData((ShopProductData) refreshData);
    }

    @Override
    protected void onRefreshData(Object appendData) {
        applyData((ShopProductData) appendData);
    }

    protected FragmentResult buildResult(ShopProductData refreshData ,boolean isRefresh) {
        FragmentResult result = new FragmentResult();

        Cell cell = new Cell();
        // Shop type 14 forces cell type -1 whatever listType the server sends.
        if (shopType == 14) {
            cell.setType(-1);
        } else {
            cell.setType(refreshData.listType);
        }
        cell.setStyle(refreshData.listStyle);
        result.cell = cell;

        result.items = refreshData.items;
        // An empty page ends load more.
        result.hasMore = refreshData.items != null && refreshData.items.size() > 0 ? true : false;
        return result;
    }

    protected void applyData(ShopProductData rData) {
        // List type and style are saved only on refresh, so a cache restore uses the first page's
        // layout.
        listType = rData.listType;
        listStyle = rData.listStyle;
        updateState(false, rData);
    }

    private boolean isDefaultSort() {
        return "default".equals(sortOption.getSortKey());
    }

    protected void applyMoreData(ShopProductData pData) {
        updateState(true, pData);
    }

    private void updateState(boolean isEnd, ShopProductData pData) {
        List gList = pData.items;
        // The time cursor advances only on a non-empty page. The page number is always taken from
        // the response.
        if (gList != null && gList.size() > 0) {
            nextTimeStamp = pData.timeStamp;
        }
        page = pData.page;
    }

    protected void openBabyDetail(BabyItem item, View view, int position) {
        Intent intent = new Intent(getActivity(), BabyDetailActivity.class);
        intent.putExtra("babyid", item.id);
        intent.putExtra("babyurl", item.url);
        intent.putExtra("reqID", item.reqId);
        startActivity(intent);
    }

    @Override
    protected ItemTemplate createItemTemplate(Cell cell) {
        // Two-column layout.
        ItemTemplate template = new ShopCategoryAdapter(this, getActivity(), 2);
        template.getView().setBackgroundResource(2131361795);
        return template;
    }

    @Override
    protected ItemAdapter createItemAdapter(Cell cell) {
        return new FeedListAdapter(getActivity(), getListView(), new ShopCategoryClickListener(this), 0, isFeedStyle());
    }
}
