/*
 * Lists shops near a location for one category in a template grid, paging through
 * NearbyShopRequest. onCreate reads the category, location, poi sign and an optional prefetched
 * response from the arguments before calling super.onCreate. initView then shows that response
 * once, or otherwise starts a refresh. A refresh always requests page 1 and load-more requests
 * page + 1, with the page field updated from each response in onRefreshed and onLoadMoreFinished
 * so the next load-more continues from there.
 */
package com.elvevik.fenvolin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.ShopDetailActivity;
import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.model.LocationInfo;
import com.elvevik.fenvolin.net.Category;
import com.elvevik.fenvolin.net.CategoryListResponse;
import com.elvevik.fenvolin.net.NearbyShopRequest;
import com.elvevik.fenvolin.request.BaseRequest;
import com.elvevik.fenvolin.model.ShopInfo;
import com.elvevik.fenvolin.template.ContentTemplate;
import com.elvevik.fenvolin.template.ItemList;
import com.elvevik.fenvolin.template.TemplateView;
import com.elvevik.fenvolin.template.TemplateItem;
import com.elvevik.fenvolin.template.adapter.ImageGridAdapter;
import com.elvevik.fenvolin.template.support.fragment.PageResult;
import com.elvevik.fenvolin.template.support.fragment.TemplateFragmentImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NearQualatorFragment2 extends TemplateFragmentImpl {

    private Category category;
    private CategoryListResponse cachedData;
    private LocationInfo location;
    /**
     * The last page number received; it starts at 0 until a response sets it.
     */
    private int page;
    private String poiSign;

    @Override
    protected PageResult parseResponse(Object data, boolean cached) {
        CategoryListResponse response = (CategoryListResponse) data;
        return buildPage(response, cached);
    }

    @Override
    protected void onItemClick(TemplateItem item, View view, int position) {
        openShopDetail((ShopInfo) item, view, position);
    }

    @Override
    protected void onRefreshed(Object data) {
        CategoryListResponse response = (CategoryListResponse) data;
        updatePage(response);
    }

    @Override
    protected void onLoadMoreFinished(Object data) {
        CategoryListResponse response = (CategoryListResponse) data;
        restorePage(response);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments must hold "category" and "location", because later requests, the cache key
        // and the header all dereference them. They are read before super.onCreate, so the fields
        // are already set when it runs.
        Bundle args = getArguments();
        category = (Category) args.getSerializable("category");
        location = (LocationInfo) args.getSerializable("location");
        poiSign = args.getString("poi_sign");
        if (args.containsKey("data")) {
            cachedData = (CategoryListResponse) args.getSerializable("data");
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // The page starts as the list pages did: from no cached list.
        onDataLoaded((List) null);
    }

    /**
     * A prefetched response wins and is cleared after use, so a later call does not show it again.
     * A non-empty list is wrapped in a response carrying the current page. Anything else,
     * including the null that initView passes, triggers a refresh.
     */
    public void onDataLoaded(List data) {
        if (cachedData != null) {
            onDataLoaded((Object) cachedData);
            cachedData = null;
        } else if (data != null && data.size() > 0) {
            CategoryListResponse response = new CategoryListResponse();
            response.page = page;
            response.items = data;
            onDataLoaded((Object) response);
        } else {
            refresh(true);
        }
    }

    protected View createEmptyView() {
        return new NearQualatorAdapter(this, getActivity());
    }

    protected String getCacheKey() {
        // One cache entry per category name, for example "near_wdian_food" for a category named
        // "food".
        return "near_wdian_" + category.name;
    }

    @Override
    protected BaseRequest createRefreshRequest(Message callback) {
        return buildRequest(callback, 1);
    }

    @Override
    protected BaseRequest createLoadMoreRequest(Message callback) {
        // After page 2 has arrived, load-more asks for page 3.
        return buildRequest(callback, page + 1);
    }

    private BaseRequest buildRequest(Message callback, int pageNumber) {
        Map params = new HashMap();
        // Coordinates and page number are sent as strings, an absent poi sign as an empty string,
        // and each page is limited to 30 shops.
        params.put("lat", String.valueOf(location.latitude));
        params.put("lng", String.valueOf(location.longitude));
        params.put("poi_sign", TextUtils.isEmpty(poiSign) ? "" : poiSign);
        params.put("page", String.valueOf(pageNumber));
        params.put("limit", String.valueOf(30));
        params.put("category_name", category.name);

        return new NearbyShopRequest(getActivity(), params, callback, pageNumber);
    }

    protected PageResult buildPage(CategoryListResponse data, boolean cached) {

        PageResult result = new PageResult();

        // hasMore is false when items are null or empty.
        result.hasMore = (data.items != null) && (data.items.size() > 0);
        result.items = data.items;

        result.config = new TemplateConfig();

        return result;
    }

    protected void restorePage(CategoryListResponse data) {
        // The page comes from the response, so a load-more after a refresh continues from whatever
        // page the server reported.
        page = data.page;
    }

    protected void updatePage(CategoryListResponse data) {
        page = data.page;
    }

    @Override
    protected TemplateView createTemplateView(TemplateConfig cell) {
        TemplateView template = new ContentTemplate(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_near_qualator_location, null);
        ((TextView)view.findViewById(R.id.location_text)).setText(location.address);
        template.addHeaderView(view);
        template.getView().setBackgroundResource(R.color.timestamp);
        return template;
    }

    @Override
    protected ItemList createAdapter(TemplateConfig cell) {
        return new ImageGridAdapter(getActivity(), new NearQualatorClickListener(this), 0, getPath());
    }

    protected void openShopDetail(ShopInfo  item, View view, int position) {
        Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
        intent.putExtra("id", item.id);
        // Tells ShopDetailActivity that the shop was opened from the nearby list.
        intent.putExtra("refer", "near_shop.do");
        startActivity(intent);
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    protected boolean isPullEnabled() {
        return true;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean shouldResetList() {
        return true;
    }
}
