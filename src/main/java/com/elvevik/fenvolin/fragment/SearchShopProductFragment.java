/*
 * Lists the products matching a keyword inside one shop. The shop id and keyword are read once
 * from the arguments in onCreate, and initView sends the first refresh. A refresh always asks for
 * page 1. A load more asks for one past the page the last response reported, since onRefreshed and
 * onLoadMoreFinished both store result.page. Tapping a product opens its detail through
 * ShopNavigator with a request id built from the keyword.
 */
package com.elvevik.fenvolin.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.elvevik.fenvolin.model.ProductInfo;
import com.elvevik.fenvolin.navigation.ShopNavigator;
import com.elvevik.fenvolin.request.AbsBusinessRequest;
import com.elvevik.fenvolin.request.BaseRequest;
import com.elvevik.fenvolin.request.SearchShopProductRequest;
import com.elvevik.fenvolin.template.ItemList;
import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.template.TemplateItem;
import com.elvevik.fenvolin.template.TemplateView;
import com.elvevik.fenvolin.template.adapter.ImageGridAdapter;
import com.elvevik.fenvolin.template.support.fragment.PageResult;
import com.elvevik.fenvolin.template.support.fragment.TemplateFragmentImpl;

public class SearchShopProductFragment extends TemplateFragmentImpl {

    private String shopId, keyword;
    /**
     * 0 until the first response arrives; e.g. a refresh answered with page 1 makes the next load
     * more ask for 2, and an answer of 2 makes the next ask for 3.
     */
    private int page;

    @Override
    protected PageResult parseResponse(Object response, boolean isRefresh) {
        return parseResponse((SearchShopProductRequest.SearchShopProductResponse) response, isRefresh);
    }

    @Override
    protected void onItemClick(TemplateItem item, View view, int position) {
        openShopItem((ProductInfo) item, view, position);
    }

    @Override
    protected void onLoadMoreFinished(Object response) {
        setPageFromLoadMore((SearchShopProductRequest.SearchShopProductResponse) response);
    }

    @Override
    protected void onRefreshed(Object response) {
        setPageFromRefresh((SearchShopProductRequest.SearchShopProductResponse) response);
    }

    @Override
    protected BaseRequest createLoadMoreRequest(Message callback) {
        return buildLoadMoreRequest(callback);
    }

    @Override
    protected BaseRequest createRefreshRequest(Message callback) {
        return buildRefreshRequest(callback);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate only, so shopId and keyword stay fixed for the fragment's life; the
        // arguments bundle must be present.
        Bundle savedArgument = getArguments();
        shopId = savedArgument.getString("id");
        keyword = savedArgument.getString("keyword");
    }

    @Override
    public void initView(View convertView, Bundle savedInstanceState) {
        super.initView(convertView, savedInstanceState);
        refresh(true);
    }

    private AbsBusinessRequest buildRequest(Message callback, int targetPage) {
        return new SearchShopProductRequest(getSafeActivity(), callback, shopId, keyword, targetPage);
    }

    protected AbsBusinessRequest buildRefreshRequest(Message callback) {
        return buildRequest(callback, 1);
    }

    protected AbsBusinessRequest buildLoadMoreRequest(Message callback) {
        return buildRequest(callback, page + 1);
    }

    protected PageResult<ProductInfo> parseResponse(SearchShopProductRequest.SearchShopProductResponse response, boolean isRefresh) {
        PageResult<ProductInfo> dataList = new PageResult<ProductInfo>();
        dataList.items = response.products;
        // hasMore stays true while a page has any products, so paging ends only after an empty
        // page; items may be null.
        dataList.hasMore = (response.products != null && response.products.size() > 0);
        dataList.config = new TemplateConfig();
        return dataList;
    }

    protected void setPageFromRefresh(SearchShopProductRequest.SearchShopProductResponse result) {
        page = result.page;//for load more
    }

    protected void setPageFromLoadMore(SearchShopProductRequest.SearchShopProductResponse result) {
        // Taking the page from the response rather than counting locally keeps the next load-more
        // request in step with the server.
        page = result.page;//for load more
    }

    @Override
    protected TemplateView createTemplateView(TemplateConfig config) {
        return new ShopProductTemplateView(this, getSafeActivity(), 2);
    }

    @Override
    protected ItemList<ProductInfo> createAdapter(TemplateConfig config) {
        return new ImageGridAdapter<>(getSafeActivity(),
                new ShopProductItemListener(this),
                0, getPath());
    }

    protected void openShopItem(ProductInfo info, View view, int position) {
        // E.g. keyword "bag" gives the request id "shop/searchShopItems_bag"; a null keyword is
        // appended as "null".
        ShopNavigator.openProductDetail(getSafeActivity(), info.id, getPath(), "shop/searchShopItems_" + keyword);
    }

    @Override
    protected boolean shouldResetList() {
        return true;
    }

    @Override
    protected boolean isRefreshEnabled() {
        // Pull refresh is off; data loads from the refresh(true) in initView and from load more.
        return false;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }
}
