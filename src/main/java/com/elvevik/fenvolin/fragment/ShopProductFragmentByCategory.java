/*
 * Lists one shop's products, optionally limited to a category, as a sortable feed. The arguments
 * give the shop id, sort option, referrer, shop type and category. Refresh always starts from page
 * 1 and maxTimeStamp Long.MAX_VALUE, and load-more continues from nextTimeStamp or page + 1. The
 * default sort pages by a timestamp window, while other sorts page by number. Each response
 * updates page, and nextTimeStamp when it has items; a refresh also saves listType and listStyle
 * so onCacheLoaded can rebuild a ShopProductData from a cached list.
 */
package com.elvevik.fenvolin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.elvevik.fenvolin.navigation.ShopNavigator;
import com.elvevik.fenvolin.activity.ShopProductByCategoryActivity;
import com.elvevik.fenvolin.model.BabyItem;
import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.model.SortOption;
import com.elvevik.fenvolin.request.BaseRequest;
import com.elvevik.fenvolin.net.ShopProductData;
import com.elvevik.fenvolin.net.ShopProductRequest;
import com.elvevik.fenvolin.template.ItemList;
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
 * 店铺的商品列表页面
 *
 */
public class ShopProductFragmentByCategory extends ProductTemplateFragment implements CategoryCallback, ItemCallback {
    private String shopId;
    private SortOption sortOption;
    private String referrer;
    private int shopType;
    private String category;

    /**
     * Copied from each response's own page field, not counted up here.
     */
    private int page = 1;
    /**
     * The upper bound for the next default-sort load-more; it changes only when a response has
     * items.
     */
    private long nextTimeStamp = Long.MAX_VALUE;
    /**
     * Saved only on refresh, along with listStyle, to rebuild cached data.
     */
    private int listType;
    private int listStyle;
    private String cacheKey;

    @Override
    protected PageResult parseResponse(Object data, boolean isRefresh) {
        return buildResult((ShopProductData) data,isRefresh);
    }

    @Override
    protected void onItemClick(TemplateItem item, View view, int position) {
        openBabyDetail((BabyItem) item, view, position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Needs arguments with a non-null "sortType"; its key is read in the next lines.
        shopId = getArguments().getString("shopID");
        sortOption = (SortOption) getArguments().getSerializable("sortType");
        referrer = getArguments().getString("refer");
        shopType = getArguments().getInt("shop_type");
        category = getArguments().getString("category");
        // The current time makes each instance's key unique. For example, shop "s1", sort key
        // "default" and no category give "shop_product_s1_default_null_" followed by the
        // milliseconds.
        cacheKey = "shop_product_" + shopId + "_" + sortOption.getKey() + "_" + category + "_" + System.currentTimeMillis();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // The page starts as the list pages did: from no cached list.
        onCacheLoaded(null);
    }

    @Override
    public String getPageName() {
        String title = super.getPageName();
        // Falls back to the host activity's page name when the base gives none.
        if (TextUtils.isEmpty(title) && getActivity() instanceof ShopProductByCategoryActivity) {
            title = ((ShopProductByCategoryActivity) getActivity()).getPageName();
        }
        return title;
    }

    @Override
    public boolean isAtTop() {
        TemplateView view = getTemplateView();
        // Any view that is not a ProductTemplateAdapter counts as scrolled to the top.
        return !(view instanceof ProductTemplateAdapter) || ((ProductTemplateAdapter) view).isAtTop();
    }

    @Override
    protected String getEmptyText() {
        return "没有找到相关商品";
    }

    public void onCacheLoaded(List favData) {
        // A cached list is replayed with the saved cursor, list type, style and page.
        if (favData != null && favData.size() > 0) {
            ShopProductData productData = new ShopProductData();
            productData.timeStamp = nextTimeStamp;
            productData.items = new ArrayList(favData);
            productData.listType = listType;
            productData.listStyle = listStyle;
            productData.page = page;
            onDataLoaded((Object) productData);
        } else {
            refresh(true);
        }
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    protected String getCacheKey() {
        return cacheKey;
    }

    protected boolean isDividerEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    public boolean isFeedStyle() {
        return true;
    }

    @Override
    protected BaseRequest createRefreshRequest(Message msg) {
        return buildRequest(msg, Long.MAX_VALUE, 1);
    }

    @Override
    protected BaseRequest createLoadMoreRequest(Message msg) {
        return buildRequest(msg, nextTimeStamp, page + 1);
    }

    private BaseRequest buildRequest(Message msg, long timeStamp, int requestPage) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("limit", "50");
        params.put("imgtype", "1");

        // The default sort asks for the window from 0 to timeStamp; other sorts ask for
        // requestPage.
        if (isDefaultSort()) {
            params.put("minTimeStamp", "0");
            params.put("maxTimeStamp", String.valueOf(timeStamp));
        } else {
            params.put("page", "" + requestPage);
        }
        // Sort key, order, category and referrer are sent only when non-empty.
        if (!TextUtils.isEmpty(sortOption.getKey())) {
            params.put("sortKey", sortOption.getKey());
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
        params.put("domainName", shopId);
        // requestPage is also handed to the request itself.
        return new ShopProductRequest(getActivity(), params, msg, requestPage);
    }

    public void changeSort(String order) {
        // The list is cleared before the new order is set and reloaded (the price tab's arrow
        // hands its order here). A refresh always sends Long.MAX_VALUE and page 1.
        getAdapter().clear();
        sortOption.setOrder(order);
        refresh(true);
    }

    public boolean onBackPressed() {
        // Never consumes the back press.
        return false;
    }

    @Override
    protected void onLoadMoreFinished(Object refreshData) {
        applyMoreData((ShopProductData) refreshData);
    }

    @Override
    protected void onRefreshed(Object appendData) {
        applyData((ShopProductData) appendData);
    }

    protected PageResult buildResult(ShopProductData refreshData ,boolean isRefresh) {
        PageResult result = new PageResult();

        TemplateConfig cell = new TemplateConfig();
        // Shop type 14 forces template -1 whatever listType the server sends.
        if (shopType == 14) {
            cell.setTemplate(-1);
        } else {
            cell.setTemplate(refreshData.listType);
        }
        result.config = cell;

        result.items = refreshData.items;
        // A null or empty page sets hasMore to false.
        result.hasMore = refreshData.items != null && refreshData.items.size() > 0 ? true : false;
        return result;
    }

    protected void applyData(ShopProductData rData) {
        // Only a refresh records listType and listStyle.
        listType = rData.listType;
        listStyle = rData.listStyle;
        updateState(false, rData);
    }

    private boolean isDefaultSort() {
        // Only the key "default" counts; a null key uses page numbers.
        return "default".equals(sortOption.getKey());
    }

    protected void applyMoreData(ShopProductData pData) {
        updateState(true, pData);
    }

    /**
     * For example, a response with items, page 3 and timeStamp 500 makes the next load-more send
     * page 4 or maxTimeStamp 500, depending on the sort.
     */
    private void updateState(boolean isEnd, ShopProductData pData) {
        List gList = pData.items;
        if (gList != null && gList.size() > 0) {
            nextTimeStamp = pData.timeStamp;
        }
        page = pData.page;
    }

    protected void openBabyDetail(BabyItem item, View view, int position) {
        ShopNavigator.openProduct(getActivity(), item.itemId, getPath(), item.reqId);
    }

    @Override
    protected TemplateView createTemplateView(TemplateConfig cell) {
        // The category template is built with this fragment as its callback and the value 2.
        TemplateView template = new ShopCategoryAdapter(this, getActivity(), 2);
        template.getView().setBackgroundResource(2131361795);
        return template;
    }

    @Override
    protected ItemList createAdapter(TemplateConfig cell) {
        // Taps are handled by ShopCategoryClickListener, which is built with this fragment.
        return new ImageGridAdapter(getActivity(), new ShopCategoryClickListener(this), 0, getPath());
    }

    @Override
    protected boolean shouldResetList() {
        return true;
    }
}
