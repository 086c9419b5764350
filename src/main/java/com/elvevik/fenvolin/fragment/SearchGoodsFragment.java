package com.elvevik.fenvolin.fragment;

import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.elvevik.fenvolin.activity.SearchGoodsActivity;
import com.elvevik.fenvolin.model.Cell;
import com.elvevik.fenvolin.net.Request;
import com.elvevik.fenvolin.template.DefaultPageTemplate;
import com.elvevik.fenvolin.template.ItemAdapter;
import com.elvevik.fenvolin.template.ItemTemplate;
import com.elvevik.fenvolin.template.ListItem;
import com.elvevik.fenvolin.template.adapter.FeedListAdapter;
import com.elvevik.fenvolin.template.support.fragment.FragmentResult;
import com.elvevik.fenvolin.template.support.fragment.TemplateFragmentImpl;
import com.fenvolin.weishop.model.GoodsItem;
import com.fenvolin.weishop.net.GoodsListData;
import com.fenvolin.weishop.net.SearchGoodsRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品搜索UI逻辑处理
 */
public class SearchGoodsFragment extends TemplateFragmentImpl {
    private String keyword;
    /**
     * This is the 1-based number of the last page loaded. After a refresh it is 1, a load more
     * requests page 2, and its arrival sets page to 2.
     */
    private int page = 1;
    @Override
    protected FragmentResult parseResult(final Object data, final boolean isRefresh) {
        return buildResult((GoodsListData) data,isRefresh);
    }

    @Override
    protected void onListItemClick(ListItem item, View view, int position) {
        openGoods((GoodsItem) item,view,position);
    }

    @Override
    protected String getCacheKey() {
        // No cache key, and onCacheLoaded does nothing, so results come only from search().
        return null;
    }

    @Override
    public boolean isFeedStyle() {
        return true;
    }

    @Override
    public void onCacheLoaded(List favData) {
        //搜索传空值没有意义
    }
    @Override
    protected Request createRefreshRequest(Message msg) {
        return buildRequest(msg,true,1);
    }

    /**
     * The keyword is stored before loading because buildRequest reads the field.
     */
    public void search(String keyword){
        this.keyword = keyword;
        loadData(true);
    }

    @Override
    protected Request createLoadMoreRequest(Message msg) {
        return buildRequest(msg,false,page + 1);
    }
    private Request buildRequest(Message msg,boolean isRefresh, int requestPage) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("key_word", this.keyword);
        params.put("page", String.valueOf(requestPage));
        // There are 20 results per page.
        params.put("limit", String.valueOf(20));
        return new SearchGoodsRequest(getActivity(), params, msg);
    }


    @Override
    protected void onLoadMoreData(Object refreshData) {
        advancePage((GoodsListData) refreshData);
    }

    @Override
    protected void onRefreshData(Object appendData) {
        resetPage((GoodsListData) appendData);
    }

    protected FragmentResult buildResult(GoodsListData refreshData, boolean isRefresh) {
        FragmentResult result = new FragmentResult();
        // An empty or missing list ends load more.
        result.hasMore = refreshData.items != null && refreshData.items.size() > 0 ? true : false;
        result.items = refreshData.items;
        result.cell = new Cell();
        return result;
    }

    /**
     * 刷新数据时重置page
     */
    protected void resetPage(GoodsListData rData) {
        page = 1;
    }

    /**
     * 加载更多数据时page自增1
     */
    protected void advancePage(GoodsListData pData) {
        // This runs only after a load-more response arrives, so a failed request leaves page
        // unchanged.
        page++;
    }

    @Override
    protected ItemTemplate createItemTemplate(Cell cell) {
        return new DefaultPageTemplate(getActivity());
    }

    @Override
    protected ItemAdapter createItemAdapter(Cell cell) {
        return new FeedListAdapter(getActivity(), getListView(), new SearchGoodsItemListener(this),0,isFeedStyle());
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean isDividerEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * Tapping a result starts a tag search with its name, but only when hosted by
     * SearchGoodsActivity.
     */
    protected void openGoods(GoodsItem item, View view, int position) {
        FragmentActivity activity = getActivity();
        if(activity instanceof SearchGoodsActivity){
            ((SearchGoodsActivity) activity).openSearchTag(item.getName());
        }
    }
}
