/*
 * Runs a keyword search for goods and shows the matches as a feed. search stores the keyword and
 * refreshes; refresh asks for page 1 and load-more for page + 1, 20 results each. Nothing is
 * loaded from or saved to a cache. Tapping a result hands its name to SearchGoodsActivity.
 */
package com.elvevik.fenvolin.fragment;

import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.elvevik.fenvolin.activity.SearchGoodsActivity;
import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.request.BaseRequest;
import com.elvevik.fenvolin.template.ContentTemplate;
import com.elvevik.fenvolin.template.ItemList;
import com.elvevik.fenvolin.template.TemplateView;
import com.elvevik.fenvolin.template.TemplateItem;
import com.elvevik.fenvolin.template.adapter.ImageGridAdapter;
import com.elvevik.fenvolin.template.support.fragment.PageResult;
import com.elvevik.fenvolin.template.support.fragment.TemplateFragmentImpl;
import com.fenvolin.weishop.model.GoodsItem;
import com.fenvolin.weishop.request.GoodsListData;
import com.fenvolin.weishop.net.SearchGoodsRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品搜索UI逻辑处理
 */
public class SearchGoodsFragment extends TemplateFragmentImpl {
    /**
     * Null until search is first called; every request sends it as "key_word".
     */
    private String keyword;
    /**
     * The last page loaded; onRefreshed resets it to 1 and onLoadMoreFinished moves it forward.
     */
    private int page = 1;
    @Override
    protected PageResult parseResponse(final Object data, final boolean isRefresh) {
        return buildResult((GoodsListData) data,isRefresh);
    }

    @Override
    protected void onItemClick(TemplateItem item, View view, int position) {
        openGoods((GoodsItem) item,view,position);
    }

    protected String getCacheKey() {
        // A null key, so results are not cached.
        return null;
    }

    public boolean isFeedStyle() {
        return true;
    }

    public void onCacheLoaded(List favData) {
        //搜索传空值没有意义
    }
    @Override
    protected BaseRequest createRefreshRequest(Message msg) {
        return buildRequest(msg,true,1);
    }

    public void search(String keyword){
        this.keyword = keyword;
        refresh(true);
    }

    @Override
    protected BaseRequest createLoadMoreRequest(Message msg) {
        // Asks for the page after the last one loaded; page itself moves only in advancePage,
        // after a load-more finishes.
        return buildRequest(msg,false,page + 1);
    }
    private BaseRequest buildRequest(Message msg,boolean isRefresh, int requestPage) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("key_word", this.keyword);
        params.put("page", String.valueOf(requestPage));
        params.put("limit", String.valueOf(20));
        return new SearchGoodsRequest(getActivity(), params, msg);
    }


    @Override
    protected void onLoadMoreFinished(Object refreshData) {
        advancePage((GoodsListData) refreshData);
    }

    @Override
    protected void onRefreshed(Object appendData) {
        resetPage((GoodsListData) appendData);
    }

    protected PageResult buildResult(GoodsListData refreshData, boolean isRefresh) {
        PageResult result = new PageResult();
        // An empty or missing goods list sets hasMore to false.
        result.hasMore = refreshData.goods != null && refreshData.goods.size() > 0 ? true : false;
        result.items = refreshData.goods;
        // A default config, so no template type is chosen.
        result.config = new TemplateConfig();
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
        page++;
    }

    @Override
    protected TemplateView createTemplateView(TemplateConfig cell) {
        return new ContentTemplate(getActivity());
    }

    @Override
    protected ItemList createAdapter(TemplateConfig cell) {
        // Taps go through SearchGoodsItemListener, which is built with this fragment.
        return new ImageGridAdapter(getActivity(), new SearchGoodsItemListener(this), 0, getPath());
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    protected boolean isDividerEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean shouldResetList() {
        return true;
    }

    protected void openGoods(GoodsItem item, View view, int position) {
        // Only a SearchGoodsActivity host receives the tapped name; any other host ignores the
        // tap.
        FragmentActivity activity = getActivity();
        if(activity instanceof SearchGoodsActivity){
            ((SearchGoodsActivity) activity).openSearchTag(item.getName());
        }
    }
}
