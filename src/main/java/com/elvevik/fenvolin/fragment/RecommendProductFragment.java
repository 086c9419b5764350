package com.elvevik.fenvolin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.elvevik.fenvolin.activity.BabyDetailActivity;
import com.elvevik.fenvolin.model.BabyItem;
import com.elvevik.fenvolin.model.Cell;
import com.elvevik.fenvolin.net.ProductListData;
import com.elvevik.fenvolin.net.ProductListRequest;
import com.elvevik.fenvolin.net.Request;
import com.elvevik.fenvolin.template.GridTemplateAdapter;
import com.elvevik.fenvolin.template.ItemAdapter;
import com.elvevik.fenvolin.template.ItemTemplate;
import com.elvevik.fenvolin.template.ListItem;
import com.elvevik.fenvolin.template.adapter.FeedListAdapter;
import com.elvevik.fenvolin.template.factory.ItemFactory;
import com.elvevik.fenvolin.template.support.fragment.FragmentResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 看了又看
 */
public class RecommendProductFragment extends ProductTemplateFragment{
    private String productId;
    private long nextStart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments must exist. The "id" value feeds both the cache key and the product_id request
        // parameter.
        productId = getArguments().getString("id");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return false;
    }

    @Override
    public boolean isFeedStyle() {
        return true;
    }

    @Override
    protected boolean isDividerEnabled() {
        return true;
    }

    @Override
    protected String getCacheKey() {
        return "recommend_products" + "_" + productId;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        // Load more is off, so nextStart matters mainly when rebuilding from cache.
        return false;
    }

    @Override
    protected FragmentResult parseResult(Object data, boolean isRefresh) {
        return buildResult((ProductListData) data,isRefresh);
    }

    @Override
    public void onCacheLoaded(List favData) {
        // The order is cached items with the saved cursor first, then a ListData passed in the
        // arguments under "data", shown without a request. The network is used only when neither
        // is present.
        if(favData != null && favData.size() > 0){
            ProductListData productData = new ProductListData();
            productData.setStart(nextStart);
            productData.setItems(favData);
            showData(productData);
        }else{
            Bundle bundle = getArguments();
            if(bundle.containsKey("data")){
                ProductListData data = (ProductListData) bundle.getSerializable("data");
                if(data != null){
                    showData(data);
                    return;
                }
            }
            loadData(true);
        }
    }

    @Override
    public void scrollToTop() {
        ItemTemplate template = getItemTemplate();
        if(template != null){
            template.setSelection(0);
        }
    }

    @Override
    protected void onListItemClick(ListItem item, View view, int position) {
        openBabyDetail((BabyItem) item, view, position);
    }
    private Request buildRequest(Message msg,long start) {
        Map<String, String> params = new HashMap<String, String>();
        // Up to 50 records are requested, starting at the server-supplied cursor.
        params.put("limit", String.valueOf(50));
        params.put("product_id",productId);
        params.put("start",String.valueOf(start));
        return new ProductListRequest(getActivity(), params, msg);
    }

    @Override
    protected Request createRefreshRequest(Message msg) {
        return buildRequest(msg,0);
    }

    @Override
    protected Request createLoadMoreRequest(Message msg) {
        return buildRequest(msg,nextStart);
    }


    @Override
    protected void onLoadMoreData(Object refreshData) {
        applyMoreResult((ProductListData) refreshData);
    }

    @Override
    protected void onRefreshData(Object appendData) {
        applyResult((ProductListData) appendData);

    }

    protected FragmentResult buildResult(ProductListData refreshData, boolean isRefresh) {
        FragmentResult result = new FragmentResult();

        List goodsItemList = refreshData.getItems();
        // A null or empty list means no more data.
        result.hasMore = goodsItemList != null && goodsItemList.size() > 0 ? true : false;
        result.items = goodsItemList;

        Cell cell = new Cell();
        cell.setType(3);
        result.cell = cell;

        return result;
    }

    /**
     * The cursor is always replaced by the response's start value, whether from a refresh or a
     * load more.
     */
    private void saveCursor(ProductListData rData) {
        nextStart = rData.getStart();
    }

    protected void applyResult(ProductListData pData) {
        saveCursor(pData);
    }

    protected void applyMoreResult(ProductListData rData) {
        saveCursor(rData);
    }

    protected void openBabyDetail(BabyItem item, View view, int position) {
        Intent intent = new Intent(getActivity(), BabyDetailActivity.class);
        intent.putExtra("babyid", item.id);
        intent.putExtra("babyurl", item.getUrl());
        intent.putExtra("reqID", item.reqId);
        getActivity().startActivity(intent);
    }

    @Override
    protected ItemTemplate createItemTemplate(Cell cell) {
        // Three-column grid.
        return new GridTemplateAdapter(getActivity(), 3);
    }

    @Override
    protected ItemAdapter createItemAdapter(Cell cell) {
        return new FeedListAdapter(getActivity(), getListView(), new ItemFactory(), 7,true);
    }
}
