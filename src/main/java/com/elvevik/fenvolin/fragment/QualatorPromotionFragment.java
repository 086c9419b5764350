package com.elvevik.fenvolin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.elvevik.fenvolin.activity.BabyDetailActivity;
import com.elvevik.fenvolin.g.BabyItem;
import com.elvevik.fenvolin.g.Cell;
import com.elvevik.fenvolin.k.PromotionData;
import com.elvevik.fenvolin.k.PromotionRequest;
import com.elvevik.fenvolin.k.Request;
import com.elvevik.fenvolin.template.CardTemplate;
import com.elvevik.fenvolin.template.ItemAdapter;
import com.elvevik.fenvolin.template.ItemTemplate;
import com.elvevik.fenvolin.template.ListItem;
import com.elvevik.fenvolin.template.a.FeedListAdapter;
import com.elvevik.fenvolin.template.b.ItemFactory;
import com.elvevik.fenvolin.template.support.fragment.FragmentResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QualatorPromotionFragment extends ProductTemplateFragment {

	private long minTimeStamp = 0;
	private long maxTimeStamp = 0;
	
	private boolean hasMore = true;
	private Cell model;
	
	@Override
	protected FragmentResult convertViewData(Object viewData, boolean isRefresh) {
		return buildViewData((PromotionData)viewData, isRefresh);
	}
	
	@Override
	protected void onListItemClick(ListItem item, View view, int feedIndex) {
		onItemClick((BabyItem)item, view, feedIndex);
	}

	@Override
	protected void onLoadMoreData(Object viewData) {
		loadMoreData((PromotionData)viewData);
	}

	@Override
	protected void onRefreshData(Object viewData) {
		refreshData((PromotionData)viewData);
	}

	@Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
	}

	@Override
	protected String getPageName() {
		return "qualator_promotion";
	}

	/**
	 * 合并新拉取的feeds
	 * @param items
	 */
	@Override
	public void mergeFeeds(List items) {
		// A non-empty list is shown as a page carrying the current bounds; an empty or null list
		// triggers a full reload instead.
		if(items != null && items.size() > 0){
			applyItems(new ArrayList<ListItem>(items));
		}else{
			loadData(true);
		}
	}
	
	private void applyItems(ArrayList<ListItem> items) {
		PromotionData data = new PromotionData();
		data.items = items;
		data.minTimeStamp = minTimeStamp;
		data.maxTimeStamp = maxTimeStamp;
		handleData(data);
	}

	@Override
	protected Request createRequest(Message msg) {
		return buildRequest(msg, false);
	}

	@Override
	protected Request createLoadMoreRequest(Message msg) {
		return buildRequest(msg, true);
	}
	
	private Request buildRequest(Message msg, boolean hasMore){
		// Load-more asks for items up to the stored maxTimeStamp, while the first load passes
		// Long.MAX_VALUE so no upper bound applies. minTimeStamp is always sent as "0".
		long loadTimeStamp = hasMore ? maxTimeStamp : Long.MAX_VALUE;
		String ts = "0";
		Map<String,String> params = new HashMap<String, String>();  
        params.put("limit","50");
        params.put("minTimeStamp", String.valueOf(ts));
        params.put("maxTimeStamp", String.valueOf(loadTimeStamp));  
        return new PromotionRequest(getActivity(), params, msg);
	}

	/**
	 * 数据转化为界面展示需要的viewData
	 * @param data
	 * @param isRefresh
	 * @return
	 */
	protected FragmentResult buildViewData(PromotionData data, boolean isRefresh) {
		Cell model = new Cell();
		this.model = model;
		FragmentResult viewData = new FragmentResult();
		viewData.model = model;
		viewData.items = data.items;
		// On refresh the stored hasMore is kept, but a load-more page ends paging once it comes
		// back empty or null.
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
		// Refresh clears both bounds so the first page after it sets them afresh instead of being
		// merged with older ones.
		if(isRefresh){
			minTimeStamp = 0;
			maxTimeStamp = 0;
		}
		// Empty or null pages leave the bounds and hasMore untouched.
		boolean hasItem = data.items != null && data.items.size() > 0;
		
		if(hasItem){
			// A stored bound of 0 means unset, so the first non-empty page's bounds are taken as
			// they are and later pages only narrow them. For example, a stored maxTimeStamp of
			// 2000 and a page maxTimeStamp of 1500 give 1500.
			minTimeStamp = minTimeStamp == 0 ? data.minTimeStamp : Math.max(data.minTimeStamp, minTimeStamp);
			maxTimeStamp = maxTimeStamp == 0 ? data.maxTimeStamp : Math.min(data.maxTimeStamp, maxTimeStamp);
		}
		
		if(!isRefresh && hasItem){
			hasMore = true;
		}
	}
	
	@Override
	protected ItemAdapter createAdapter(Cell model) {
	    return new FeedListAdapter(getActivity(), q(), new ItemFactory(), 12, isTimerEnabled());
	}
	
	@Override
	protected ItemTemplate createTemplate(Cell model) {
	    return new CardTemplate(getActivity());
	}
	
	@Override
	public void i_() {
	    super.i_();
	}

	protected void onItemClick(BabyItem item, View view, int feedIndex) {
	    FragmentActivity activity = getActivity();
	    Intent intent = new Intent(activity, BabyDetailActivity.class);
		intent.putExtra("babyid", item.babyId);
		intent.putExtra("babyurl", item.getUrl());
		intent.putExtra("reqID", item.requestId);
		startActivity(intent);
	}

	@Override
	protected boolean supportsRefresh() {
		return true;
	}

	@Override
	protected boolean supportsLoadMore() {
		return true;
	}

	@Override
	protected boolean supportsCache() {
		return true;
	}
}
