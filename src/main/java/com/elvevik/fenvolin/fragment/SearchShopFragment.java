/*
 * Shows shop search results in a ContentTemplate list, with the keyword and source read from the
 * fragment arguments each time the view is built or recreated. Refresh and load-more requests are
 * both built from the current page field. parseResponse overwrites that field with the page the
 * server reports, and loadArguments resets it to 1 when the search changes. Tapping a shop starts
 * ShopDetailActivity with the shop id, the path value and a request id made from the source and
 * keyword.
 */
package com.elvevik.fenvolin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.ShopDetailActivity;
import com.elvevik.fenvolin.model.ShopInfo;
import com.elvevik.fenvolin.request.AbsBusinessRequest;
import com.elvevik.fenvolin.request.BaseRequest;
import com.elvevik.fenvolin.request.SearchShopRequest;
import com.elvevik.fenvolin.template.ContentTemplate;
import com.elvevik.fenvolin.template.ItemList;
import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.template.TemplateItem;
import com.elvevik.fenvolin.template.TemplateView;
import com.elvevik.fenvolin.template.adapter.ImageGridAdapter;
import com.elvevik.fenvolin.template.support.fragment.PageResult;
import com.elvevik.fenvolin.template.support.fragment.TemplateFragmentImpl;
import com.elvevik.fenvolin.view.LoadingView;
import com.fenvolin.net.error.ErrorInfo;

import java.util.HashMap;
import java.util.Map;

public class SearchShopFragment extends TemplateFragmentImpl{

    private String searchKey;
    private String searchFrom;
    private LoadingView loadingView;
    /**
     * Sent as-is by both refresh and load more; set to 1 on a new search and to result.page after
     * each parsed response.
     */
    private int page = 1;

    @Override
    protected PageResult parseResponse(Object response, boolean isRefresh) {
        return parseResponse((SearchShopRequest.SearchShopResult) response, isRefresh);
    }

    @Override
    protected void onItemClick(TemplateItem item, View view, int position) {
        openShopDetail((ShopInfo) item, view, position);
    }

    @Override
    protected void onLoadMoreFinished(Object response) {
        checkEmpty((SearchShopRequest.SearchShopResult) response);
    }

    @Override
    protected void onRefreshed(Object response) {
        showResult((SearchShopRequest.SearchShopResult) response);
    }

    @Override
    protected BaseRequest createLoadMoreRequest(Message callback) {
        return buildLoadMoreRequest(callback);
    }

    @Override
    protected void onEmptyData(Object response) {
        showNoResult((SearchShopRequest.SearchShopResult) response);
    }

    @Override
    protected BaseRequest createRefreshRequest(Message callback) {
        return buildRefreshRequest(callback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(View convertView, Bundle savedInstanceState) {
        super.initView(convertView, savedInstanceState);

        loadingView = (LoadingView)convertView.findViewById(R.id.loading_view);
        loadArguments();
        // When the arguments differed from the stored fields, loadArguments has already called
        // refresh(true), so that case sends two refresh calls in a row.
        refresh(true);
    }

    @Override
    public void onViewRecreated(View view, Bundle savedInstanceState) {
        super.onViewRecreated(view, savedInstanceState);
        loadArguments();
        refresh(true);
    }

    private void loadArguments(){
        // getArguments() is dereferenced without a null check, so the fragment needs an arguments
        // bundle.
        String newKey = getArguments().getString("searchKey");
        String newFrom = getArguments().getString("searchFrom");
        // TextUtils.equals treats two nulls as equal, so a first call with both arguments null
        // changes nothing; a change in either value starts a new search from page 1.
        if(!TextUtils.equals(searchKey, newKey) || !TextUtils.equals(searchFrom,newFrom)){
            searchKey = newKey;
            searchFrom = newFrom;
            page = 1;
            refresh(true);
        }
    }

    protected void showResult(SearchShopRequest.SearchShopResult result){
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Nothing is checked after a load more in this fragment.
     */
    protected void checkEmpty(SearchShopRequest.SearchShopResult result){
    }

    protected PageResult<ShopInfo> parseResponse(SearchShopRequest.SearchShopResult result, boolean isRefresh){
        PageResult<ShopInfo> pageResult = new PageResult<>();
        pageResult.hasMore = (result.shopInfos != null && result.shopInfos.size() > 0);
        pageResult.config = new TemplateConfig();
        pageResult.items = result.shopInfos;
        // The next load more sends this server-reported page unchanged, e.g. a response with page
        // 3 makes the next request ask for page=3.
        page = result.page;//for load more
        return pageResult;
    }

    protected AbsBusinessRequest buildRefreshRequest(Message callback) {
        // Refresh does not reset page here; it sends whatever page the last response or
        // loadArguments left.
        return buildRequest(true, callback);
    }

    protected AbsBusinessRequest buildLoadMoreRequest(Message callback) {

        return buildRequest(false, callback);
    }

    private AbsBusinessRequest buildRequest(boolean isRefresh, Message callback){
        Map<String, String> arg = new HashMap<>();
        arg.put("keyword", searchKey);
        // The page is sent both in the parameter map and to the request constructor.
        arg.put("page", String.valueOf(page));
        // Shop pages ask for 20 entries.
        arg.put("pageSize", String.valueOf(20));

        return new SearchShopRequest(getSafeActivity(), arg, callback, page);
    }


    @Override
    protected TemplateView createTemplateView(TemplateConfig config) {
        return new ContentTemplate(getSafeActivity());
    }

    @Override
    protected ItemList<ShopInfo> createAdapter(TemplateConfig config) {
        return new ImageGridAdapter<>(getSafeActivity(),
                new SearchShopItemListener(this),
                0, getPath());
    }

    @Override
    protected boolean isRefreshEnabled(){
        // Pull refresh is off; loading starts from initView, onViewRecreated and loadArguments.
        return false;
    }

    @Override
    protected boolean isLoadMoreEnabled(){
        return true;
    }

    @Override
    protected boolean shouldResetList() {
        return true;
    }

    protected void showNoResult(SearchShopRequest.SearchShopResult result){
        super.onEmptyData(result);
        loadingView.setVisibility(View.VISIBLE);
        // Base empty handling runs first, then the loading view shows a fixed shop message with no
        // retry.
        loadingView.showIconMessageNoRetry(R.drawable.loading_no_favorite,"暂时没有找到相关的店铺，换个词试试吧");

    }

    protected void openShopDetail(ShopInfo info, View view, int position){
        Intent intent = new Intent(getSafeActivity(), ShopDetailActivity.class);
        intent.putExtra("id", info.id);
        intent.putExtra("path", getPath().getValue());
        // Joins searchFrom and searchKey with no separator, e.g. "hot" and "tea" give
        // "search/getShopList_word_hottea".
        intent.putExtra("reqID", "search/getShopList_word_"+searchFrom+searchKey);
        startActivity(intent);
    }


    @Override
    protected void showErrorInfo(ErrorInfo errorInfo) {
        // Code 10003 shows the no-wifi icon with the server's message; every other code goes to
        // the base handling.
        if(errorInfo.getCode() == 10003){
            loadingView.setVisibility(View.VISIBLE);
            loadingView.showIconMessage(R.drawable.loading_no_wifi,false,errorInfo.getMessage());
        }else {
            super.showErrorInfo(errorInfo);
        }
    }

}
