/*
 * Shows the products recommended for one product id, taken from the "id" argument, as a feed-style
 * grid with template 3. Pull-to-refresh and load-more are both off, so the first content comes
 * from onCacheLoaded. A non-empty list is wrapped as ProductListData; without one, a serialized
 * "data" argument is shown, and only without that is a request made. Requests ask for up to 50
 * items from a start cursor, and each result's start is saved in nextStart.
 */
package com.elvevik.fenvolin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.elvevik.fenvolin.activity.ProductDetailActivity;
import com.elvevik.fenvolin.model.BabyItem;
import com.elvevik.fenvolin.net.ProductListData;
import com.elvevik.fenvolin.net.ProductListRequest;
import com.elvevik.fenvolin.request.BaseRequest;
import com.elvevik.fenvolin.template.ItemList;
import com.elvevik.fenvolin.template.ProductTemplateAdapter;
import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.template.TemplateItem;
import com.elvevik.fenvolin.template.TemplateView;
import com.elvevik.fenvolin.template.adapter.ImageGridAdapter;
import com.elvevik.fenvolin.template.factory.ItemFactory;
import com.elvevik.fenvolin.template.support.fragment.PageResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 看了又看
 */
public class RecommendProductFragment extends ProductTemplateFragment{
    private String productId;
    /**
     * Cursor from the last response's getStart(); 0 until a response arrives.
     */
    private long nextStart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Needs arguments carrying "id"; a missing bundle fails here.
        productId = getArguments().getString("id");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // No list cache in this build: start as with none cached.
        onCacheLoaded(null);
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    public boolean isFeedStyle() {
        return true;
    }

    protected boolean isDividerEnabled() {
        return true;
    }

    protected String getCacheKey() {
        return "recommend_products" + "_" + productId;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    protected PageResult parseResponse(Object data, boolean isRefresh) {
        return buildResult((ProductListData) data,isRefresh);
    }

    public void onCacheLoaded(List favData) {
        // A non-empty list is shown with the saved cursor, without a request.
        if(favData != null && favData.size() > 0){
            ProductListData productData = new ProductListData();
            productData.setStart(nextStart);
            productData.setItems(favData);
            onDataLoaded(productData);
        }else{
            Bundle bundle = getArguments();
            // Data passed in the arguments is shown directly; a null "data" entry falls through to
            // a request.
            if(bundle.containsKey("data")){
                ProductListData data = (ProductListData) bundle.getSerializable("data");
                if(data != null){
                    onDataLoaded(data);
                    return;
                }
            }
            refresh(true);
        }
    }

    public void scrollToTop() {
        TemplateView template = getTemplateView();
        if(template != null){
            // Does nothing before the template view exists.
            template.setSelection(0);
        }
    }

    @Override
    protected void onItemClick(TemplateItem item, View view, int position) {
        openBabyDetail((BabyItem) item, view, position);
    }
    private BaseRequest buildRequest(Message msg,long start) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("limit", String.valueOf(50));
        params.put("product_id",productId);
        params.put("start",String.valueOf(start));
        return new ProductListRequest(getActivity(), params, msg);
    }

    @Override
    protected BaseRequest createRefreshRequest(Message msg) {
        return buildRequest(msg,0);
    }

    @Override
    protected BaseRequest createLoadMoreRequest(Message msg) {
        return buildRequest(msg,nextStart);
    }


    @Override
    protected void onLoadMoreFinished(Object refreshData) {
        applyMoreResult((ProductListData) refreshData);
    }

    @Override
    protected void onRefreshed(Object appendData) {
        applyResult((ProductListData) appendData);

    }

    protected PageResult buildResult(ProductListData refreshData, boolean isRefresh) {
        PageResult result = new PageResult();

        List goodsItemList = refreshData.getItems();
        // A null or empty page sets hasMore to false.
        result.hasMore = goodsItemList != null && goodsItemList.size() > 0 ? true : false;
        result.items = goodsItemList;

        TemplateConfig config = new TemplateConfig();
        config.setTemplate(3);
        result.config = config;

        return result;
    }

    private void saveCursor(ProductListData rData) {
        // Each response, refresh or more, moves the cursor to its own start value.
        nextStart = rData.getStart();
    }

    protected void applyResult(ProductListData pData) {
        saveCursor(pData);
    }

    protected void applyMoreResult(ProductListData rData) {
        saveCursor(rData);
    }

    protected void openBabyDetail(BabyItem item, View view, int position) {
        // Opens the detail page with the extras "id", "babyurl" and "reqID"; the fragment must be
        // attached.
        Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
        intent.putExtra("id", item.itemId);
        intent.putExtra("babyurl", item.itemUrl);
        intent.putExtra("reqID", item.reqId);
        getActivity().startActivity(intent);
    }

    @Override
    protected TemplateView createTemplateView(TemplateConfig config) {
        return new ProductTemplateAdapter(getActivity(), 3);
    }

    @Override
    protected ItemList createAdapter(TemplateConfig config) {
        // Grid adapter of type 7 built on ItemFactory.
        return new ImageGridAdapter(getActivity(), new ItemFactory(), 7, getPath());
    }

    @Override
    protected boolean shouldResetList() {
        return true;
    }
}
