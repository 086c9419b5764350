/*
 * Shows a grid of promotion products that pages by timestamp. buildRequest asks for up to 50
 * items, buildViewData turns each response into a PageResult, and refresh or load-more results
 * pass through mergeData. mergeData keeps the minTimeStamp/maxTimeStamp window that the next
 * load-more request reads. A refresh clears that window. Feeds supplied from outside enter through
 * mergeFeeds and go to onDataLoaded with the current window. Clicking an item opens that product's
 * page.
 */
package com.elvevik.fenvolin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.elvevik.fenvolin.navigation.ShopNavigator;
import com.elvevik.fenvolin.model.BabyItem;
import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.net.PromotionData;
import com.elvevik.fenvolin.net.PromotionRequest;
import com.elvevik.fenvolin.request.BaseRequest;
import com.elvevik.fenvolin.template.ContentTemplate;
import com.elvevik.fenvolin.template.ItemList;
import com.elvevik.fenvolin.template.TemplateView;
import com.elvevik.fenvolin.template.TemplateItem;
import com.elvevik.fenvolin.template.adapter.ImageGridAdapter;
import com.elvevik.fenvolin.template.factory.ItemFactory;
import com.elvevik.fenvolin.template.support.fragment.PageResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QualatorPromotionFragment extends ProductTemplateFragment {

	/**
	 * Oldest item timestamp seen since the last refresh, where 0 means unset; the next load-more
	 * request sends it as its maxTimeStamp.
	 */
	private long minTimeStamp = 0;
	private long maxTimeStamp = 0;
	
	/**
	 * Reported as PageResult.hasMore on refresh. It starts true, and mergeData sets it to true
	 * again after a non-empty load-more page.
	 */
	private boolean hasMore = true;
	/**
	 * Holds the TemplateConfig built by the most recent buildViewData call.
	 */
	private TemplateConfig model;
	
	@Override
	protected PageResult parseResponse(Object viewData, boolean isRefresh) {
		return buildViewData((PromotionData)viewData, isRefresh);
	}
	
	@Override
	protected void onItemClick(TemplateItem item, View view, int feedIndex) {
		onItemClick((BabyItem)item, view, feedIndex);
	}

	@Override
	protected void onLoadMoreFinished(Object viewData) {
		loadMoreData((PromotionData)viewData);
	}

	@Override
	protected void onRefreshed(Object viewData) {
		refreshData((PromotionData)viewData);
	}

	@Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Starts loading the first page as soon as the base view is set up.
        refresh(true);
	}

	@Override
	protected String getPageName() {
		return "qualator_promotion";
	}

	/**
	 * 合并新拉取的feeds
	 * @param items
	 */
	public void mergeFeeds(List items) {
		// A null or empty list gives a full refresh instead of an empty page.
		if(items != null && items.size() > 0){
			// The raw list is copied without checks, and onItemClick later casts each element to
			// BabyItem, so the elements must be BabyItem instances.
			applyItems(new ArrayList<TemplateItem>(items));
		}else{
			refresh(true);
		}
	}
	
	private void applyItems(ArrayList<TemplateItem> items) {
		PromotionData data = new PromotionData();
		data.items = items;
		// The stored window is attached unchanged, so injected items carry the same bounds as the
		// current state.
		data.minTimeStamp = minTimeStamp;
		data.maxTimeStamp = maxTimeStamp;
		onDataLoaded(data);
	}

	@Override
	protected BaseRequest createRefreshRequest(Message msg) {
		return buildRequest(msg, false);
	}

	@Override
	protected BaseRequest createLoadMoreRequest(Message msg) {
		return buildRequest(msg, true);
	}
	
	private BaseRequest buildRequest(Message msg, boolean hasMore){
		// Load-more asks for items below the oldest stored minTimeStamp, while the first load
		// passes Long.MAX_VALUE so no upper bound applies. minTimeStamp is always sent as "0".
		long loadTimeStamp = hasMore ? minTimeStamp : Long.MAX_VALUE;
		String ts = "0";
		Map<String,String> params = new HashMap<String, String>();  
        // Page size for both refresh and load-more.
        params.put("limit","50");
        params.put("minTimeStamp", String.valueOf(ts));
        // For example, a load-more after the stored minTimeStamp reached 800 sends "800", and a
        // refresh sends String.valueOf(Long.MAX_VALUE).
        params.put("maxTimeStamp", String.valueOf(loadTimeStamp));  
        return new PromotionRequest(getActivity(), params, msg);
	}

	/**
	 * 数据转化为界面展示需要的viewData
	 * @param data
	 * @param isRefresh
	 * @return
	 */
	protected PageResult buildViewData(PromotionData data, boolean isRefresh) {
		// A new config is made on every call and kept in the field.
		TemplateConfig model = new TemplateConfig();
		this.model = model;
		PageResult viewData = new PageResult();
		viewData.config = model;
		viewData.items = data.items;
		// On load-more, a page of 50 items gives true and an empty or null page gives false. On
		// refresh, the stored field is used instead.
		viewData.hasMore =  isRefresh?hasMore:data.items != null && data.items.size() > 0;
		return viewData;
	}

	/**
	 * 刷新数据
	 * @param data
	 */
	protected void refreshData(PromotionData data) {  
		mergeData(data, true);
    }

	/**
	 * 加载更多数据
	 * @param data
	 */
	protected void loadMoreData(PromotionData data) {
		mergeData(data, false);
	}
	
	private void mergeData(PromotionData data, boolean isRefresh){
		// Clearing both bounds first makes the refreshed page's own bounds replace the old window.
		if(isRefresh){
			minTimeStamp = 0;
			maxTimeStamp = 0;
		}
		boolean hasItem = data.items != null && data.items.size() > 0;
		
		if(hasItem){
			// A stored bound of 0 means unset, so the first non-empty page's bounds are taken as
			// they are; minTimeStamp then follows the oldest page and maxTimeStamp narrows. For
			// example, a stored maxTimeStamp of 2000 and a page maxTimeStamp of 1500 give 1500.
			minTimeStamp = minTimeStamp == 0 ? data.minTimeStamp : Math.min(data.minTimeStamp, minTimeStamp);
			maxTimeStamp = maxTimeStamp == 0 ? data.maxTimeStamp : Math.min(data.maxTimeStamp, maxTimeStamp);
		}
		
		// Only a non-empty load-more page touches the flag, and a refresh leaves it as it was.
		if(!isRefresh && hasItem){
			hasMore = true;
		}
	}
	
	@Override
	protected ItemList createAdapter(TemplateConfig model) {
	    // Items are created by an ItemFactory for the current page path.
	    return new ImageGridAdapter(getActivity(), new ItemFactory(), 12, getPath());
	}
	
	@Override
	protected TemplateView createTemplateView(TemplateConfig model) {
	    return new ContentTemplate(getActivity());
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	}

	protected void onItemClick(BabyItem item, View view, int feedIndex) {
	    FragmentActivity activity = getActivity();
	    // Opens the product using its item id and the request id it came with, tagged with this
	    // page's path.
	    ShopNavigator.openProduct(activity, item.itemId, getPath(), item.reqId);
	}

	@Override
	protected boolean isRefreshEnabled() {
		return true;
	}

	@Override
	protected boolean isLoadMoreEnabled() {
		return true;
	}

	protected boolean supportsCache() {
		return true;
	}

	@Override
	protected boolean shouldResetList() {
		return true;
	}
}
