/*
 * Shows product search results in a two-column grid built on ProductTemplateFragment, filling the
 * hooks that class drives: request creation, parseResponse, and the refreshed, load-more and empty
 * callbacks, which all receive a SearchProductResult. The keyword, source and sort field come from
 * saved state or, failing that, from the fragment arguments, and are saved again in
 * onSaveInstanceState. sortOrder is set by sub-tab changes and only matters for price sorting.
 * page holds the last page whose answer arrived: a refresh resets it to 1, and a finished load
 * more advances it.
 */
package com.elvevik.fenvolin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.BaseActivity;
import com.elvevik.fenvolin.navigation.ShopNavigator;
import com.elvevik.fenvolin.adapter.SubTabItem;
import com.elvevik.fenvolin.model.ProductInfo;
import com.elvevik.fenvolin.request.BaseRequest;
import com.elvevik.fenvolin.request.SearchProductRequest;
import com.elvevik.fenvolin.template.ItemList;
import com.elvevik.fenvolin.template.ProductTemplateAdapter;
import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.template.TemplateItem;
import com.elvevik.fenvolin.template.TemplateView;
import com.elvevik.fenvolin.template.adapter.ImageGridAdapter;
import com.elvevik.fenvolin.template.support.fragment.PageResult;
import com.elvevik.fenvolin.view.LoadingView;
import com.fenvolin.net.error.ErrorInfo;

import java.util.List;

public class SearchProductItemFragment
		extends ProductTemplateFragment implements OnSubTabChangedListener {

	private String searchKey, searchFrom;
	private static final String STR_SEARCHKEY="searchKey";
    private static final String STR_SEARCHFROM="searchFrom";
	private static final String STR_SORTFILED="sortField";

	/**
	 * 2 sends ascending price order; any other value sends descending (see buildRequest).
	 */
	private int sortOrder = 2;
	private int page = 1;
	private LoadingView loadingView;
	private String sortField;
	
	@Override
	protected PageResult parseResponse(Object response, boolean isRefresh) {
		return parseResponse((SearchProductRequest.SearchProductResult) response, isRefresh);
	}

	@Override
	protected void onItemClick(TemplateItem templateItem, View view, int position) {
		openProductDetail((ProductInfo) templateItem, view, position);
	}

	@Override
	protected void onLoadMoreFinished(Object response) {
		page++;
		checkEmpty((SearchProductRequest.SearchProductResult) response);
	}

	@Override
	protected void onRefreshed(Object response) {
		showResult((SearchProductRequest.SearchProductResult) response);
	}

	@Override
	protected void onEmptyData(Object response) {
		showNoResult((SearchProductRequest.SearchProductResult) response);
	}

	@Override
	public void initView(View convertView, Bundle savedInstanceState) {
		super.initView(convertView, savedInstanceState);

		loadingView = (LoadingView)convertView.findViewById(R.id.loading_view);
		loadingView.setVisibility(View.GONE);
        if(!restoreArguments(savedInstanceState)) {//无参数，不请求数据
            // The loading view was just hidden; this shows the retry error instead of sending a
            // request with no keyword.
            loadingView.showErrorWithRetry();
        } else {
            refresh(true);
        }
		setPosition(1);
	}
	
	@Override
	public void setPosition(int page) {
		super.setPosition(page);
	}

    /**
     * 恢复参数，若有返回true 否则返回false
     */
    private boolean restoreArguments(Bundle arguments){
        // Saved state is read first, so restored values win; the arguments are used only when no
        // non-empty keyword was restored.
        if(arguments != null){
            searchKey = arguments.getString(STR_SEARCHKEY);
            searchFrom = arguments.getString(STR_SEARCHFROM);
            sortField = arguments.getString(STR_SORTFILED);
        }
        if(TextUtils.isEmpty(searchKey)){

            Bundle bundle = getArguments();
            if(bundle !=null){
                searchKey = bundle.getString(STR_SEARCHKEY);
                searchFrom = bundle.getString(STR_SEARCHFROM);
                sortField = bundle.getString(STR_SORTFILED);
            }
        }
        // E.g. saved state holds an empty key and the arguments hold "shoes": the arguments fill
        // all three fields and this returns true.
        return !TextUtils.isEmpty(searchKey);
    }

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(STR_SEARCHKEY, searchKey);
        outState.putString(STR_SEARCHFROM, searchFrom);
		outState.putString(STR_SORTFILED, sortField);
	}

	@Override
	public void onSubTabChanged(SubTabItem subTabItem) {
		// Only a changed order reloads, and only when isAdded() returns true.
		if(sortOrder != subTabItem.order){
			sortOrder = subTabItem.order;
			if(isAdded()){
				refresh(true);
			}
		}
	}

	protected void showResult(SearchProductRequest.SearchProductResult result){
		loadingView.setVisibility(View.GONE);
        List<ProductInfo> list = result.productInfos;
        // A refresh that returned no products gets the end footer from getExposedIndexes.
        if(list == null || list.isEmpty() || list.size() <= 0){
            getExposedIndexes();
        }
	}

    protected void checkEmpty(SearchProductRequest.SearchProductResult result) {
        List<ProductInfo> list = result.productInfos;
        if(list == null || list.isEmpty() || list.size() <= 0){
            getExposedIndexes();
        }
    }

    private void getExposedIndexes(){
        // Inflates a fresh footer view on every call and adds it to the template view.
        View footerView = LayoutInflater.from(getSafeActivity()).inflate(R.layout.footerview_rank_future, null);
        getTemplateView().addFooterView(footerView);
    }

	protected PageResult<ProductInfo> parseResponse(SearchProductRequest.SearchProductResult result, boolean isRefresh){
		PageResult<ProductInfo> pageResult = new PageResult<ProductInfo>();
		// hasMore is true whenever a page had any items, so paging ends only once a page comes
		// back empty; e.g. a full last page of 32 still asks for one more.
		pageResult.hasMore = (result.productInfos != null && result.productInfos.size() > 0);
		pageResult.config = new TemplateConfig();
		// items is the raw list and may be null.
		pageResult.items = result.productInfos;
		return pageResult;
	}

	@Override
	protected BaseRequest createRefreshRequest(Message callback) {
		// Refresh always starts at page 1. Load more asks for the next page, and page advances
		// when its answer arrives, so a failed page is asked for again.
		page = 1;
		return buildRequest(callback, page);
	}

	@Override
	protected BaseRequest createLoadMoreRequest(Message callback) {
		return buildRequest(callback, page + 1);
	}

	private BaseRequest buildRequest(Message callback, int pageNumber){
		SearchProductRequest.Params params = new SearchProductRequest.Params();
		params.setPage(pageNumber);
		// A fixed page size of 32 is used for both refresh and load more.
		params.setPageSize(32);
		params.setKeyword(searchKey);
		params.setSortField(sortField);
		// Order is sent only for the "price" field, e.g. sortOrder 2 gives "asc" and 1 gives
		// "desc"; other fields leave orderBy unset.
		if(!TextUtils.isEmpty(sortField) && sortField.equals("price")){
			if(sortOrder == 2){
				params.setOrderBy("asc");
			}else{
				params.setOrderBy("desc");
			}
		}
		return new SearchProductRequest(getSafeActivity(), callback, params);
	}

	@Override
	protected TemplateView createTemplateView(TemplateConfig config) {
		return new ProductTemplateAdapter(getSafeActivity(), 2);
	}
	
	@Override
	protected ItemList<ProductInfo> createAdapter(TemplateConfig config) {
		return new ImageGridAdapter<>(getSafeActivity(), 
 				new SearchProductItemListener(this),
 				0, getPath());
	}

	@Override
	protected boolean isRefreshEnabled() {
		// Pull refresh is off; the shown code reloads only through refresh(true) from initView and
		// onSubTabChanged.
		return false;
	}

	@Override
	protected boolean isLoadMoreEnabled() {
		return true;
	}

	@Override
	protected boolean shouldResetList() {
		return true;
	}

	protected void showNoResult(SearchProductRequest.SearchProductResult result){
		// Base empty handling runs first, then the loading view is shown over it with a fixed icon
		// and message and no retry.
		super.onEmptyData(result);
		loadingView.setVisibility(View.VISIBLE);
		loadingView.showIconMessageNoRetry(R.drawable.loading_no_favorite,"暂时没有找到相关的商品，换个词试试吧");
	}

	protected void openProductDetail(ProductInfo info, View view, int position){
		// The activity is cast to BaseActivity, so this only works inside one. The request id
		// joins searchFrom and searchKey with no separator, e.g. "hot" and "shoes" give
		// "search/getItemList_word_hotshoes"; a null searchFrom is appended as the text "null".
		ShopNavigator.openProductDetail(getSafeActivity(), info.id,
				((BaseActivity)getSafeActivity()).getPath2(), "search/getItemList_word_"+searchFrom+searchKey);
	}


	@Override
	protected void showErrorInfo(ErrorInfo errorInfo) {
		// Code 10003 shows the no-wifi icon with the server's message in the loading view; every
		// other code goes to the base handling.
		if(errorInfo.getCode() == 10003){
			loadingView.setVisibility(View.VISIBLE);
			loadingView.showIconMessage(R.drawable.loading_no_wifi,false,errorInfo.getMessage());
		}else{
			super.showErrorInfo(errorInfo);
		}
	}
}
