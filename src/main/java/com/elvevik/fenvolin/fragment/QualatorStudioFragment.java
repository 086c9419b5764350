/*
 * Shows a grid of studio products that pages by timestamp, with a one-second RefreshTimer tied to
 * the fragment lifecycle. buildRequest asks for up to 50 items, buildViewData turns responses into
 * PageResult, and mergeData keeps the minTimeStamp/maxTimeStamp window for the next load-more. The
 * timer is created in initView, started in onResume, stopped in onPause, and stopped and discarded
 * in onDestroyView. Items are built by a StudioItemFactory that is given this fragment. A click on
 * a cluster item that has a URL jumps to an app page; any other click opens the product page.
 */
package com.elvevik.fenvolin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.navigation.ShopNavigator;
import com.elvevik.fenvolin.model.BabyItem;
import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.request.BaseRequest;
import com.elvevik.fenvolin.net.StudioData;
import com.elvevik.fenvolin.net.StudioRequest;
import com.elvevik.fenvolin.template.ContentTemplate;
import com.elvevik.fenvolin.template.ItemList;
import com.elvevik.fenvolin.template.TemplateView;
import com.elvevik.fenvolin.template.TemplateItem;
import com.elvevik.fenvolin.template.adapter.ImageGridAdapter;
import com.elvevik.fenvolin.template.support.fragment.PageResult;
import com.elvevik.fenvolin.util.AppUtil;
import com.elvevik.fenvolin.util.RefreshTimer;
import com.elvevik.fenvolin.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class QualatorStudioFragment extends ProductTemplateFragment {

	private TemplateConfig			model;
	/**
	 * Oldest timestamp seen since the last refresh, where 0 means unset; the next load-more sends
	 * it as its maxTimeStamp.
	 */
	private long			minTimeStamp	= 0;
	private long			maxTimeStamp	= 0;

	/**
	 * Used as PageResult.hasMore on refresh. It starts true and is set to true again after a
	 * non-empty load-more page.
	 */
	private boolean			hasMore			= true;

	/**
	 * Null before initView and after onDestroyView, so every use checks for null first.
	 */
	RefreshTimer			refreshTimer;

	@Override
	protected PageResult parseResponse(Object viewData, boolean isRefresh) {
		return buildViewData((StudioData)viewData, isRefresh);
	}

	@Override
	protected void onItemClick(TemplateItem item, View view, int feedIndex) {
		onItemClick((BabyItem)item, view, feedIndex);
	}

	@Override
	protected void onLoadMoreFinished(Object viewData) {
		loadMoreData((StudioData)viewData);
	}

	@Override
	protected void onRefreshed(Object viewData) {
		refreshData((StudioData)viewData);
	}

	@Override
	public void initView(View view, Bundle savedInstanceState) {
		super.initView(view, savedInstanceState);

		// The timer ticks once a second and is created only when none exists, so a view recreated
		// after onDestroyView() gets a fresh one.
		if(refreshTimer == null){
			refreshTimer = new RefreshTimer(TimeUnit.SECONDS, 1);
		}
		refresh(true);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if(refreshTimer != null){
			// The timer is stopped and dropped here, and onResume() only restarts a timer that still
			// exists.
			refreshTimer.stop();
			refreshTimer = null;
		}
	}

	public boolean isTimerEnabled() {
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		if(refreshTimer != null){
			// Resumes ticking each time the fragment comes to the foreground.
			refreshTimer.start();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if(refreshTimer != null){
			// Stopped but kept, so the next onResume restarts this same instance.
			refreshTimer.stop();
		}
	}

	@Override
	protected String getPageName() {
		return "qualator_studio";
	}

	/**
	 * 合并新拉取的feeds
	 * @param items
	 */
	@SuppressWarnings("unchecked")
	public void mergeFeeds(List items) {
		// A null or empty list falls back to a full refresh.
		if(items != null && items.size() > 0){
			// Elements are later cast to BabyItem on click, so the raw list must hold BabyItem
			// instances.
			applyItems(new ArrayList<TemplateItem>(items));
		}else{
			refresh(true);
		}
	}

	private void applyItems(ArrayList<TemplateItem> items) {
		StudioData data = new StudioData();
		data.items = items;
		// The current window is passed along unchanged with the injected items.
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

	private BaseRequest buildRequest(Message msg, boolean hasMore) {
		// Load-more asks for items below the oldest stored minTimeStamp, while the first load
		// passes Long.MAX_VALUE so no upper bound applies. minTimeStamp is always sent as "0".
		long loadTimeStamp = hasMore ? minTimeStamp : Long.MAX_VALUE;
		String ts = "0";
		Map<String, String> params = new HashMap<String, String>();
		// Page size shared by refresh and load-more.
		params.put("limit", "50");
		params.put("minTimeStamp", String.valueOf(ts));
		// For example, a stored minTimeStamp of 800 sends "800" on load-more, while a refresh
		// sends String.valueOf(Long.MAX_VALUE).
		params.put("maxTimeStamp", String.valueOf(loadTimeStamp));
		return new StudioRequest(getActivity(), params, msg);
	}

	/**
	 * 数据转化为界面展示需要的viewData
	 * @param data
	 * @param isRefresh
	 * @return
	 */
	protected PageResult buildViewData(StudioData data, boolean isRefresh) {
		// A fresh config is built on each call and also kept in the model field.
		TemplateConfig model = new TemplateConfig();
		this.model = model;
		PageResult viewData = new PageResult();
		viewData.config = model;
		viewData.items = data.items;
		// On load-more, the flag is true only when the page has at least one item; on refresh, the
		// stored field is reported.
		viewData.hasMore = isRefresh ? hasMore : data.items != null && data.items.size() > 0;
		return viewData;
	}

	/**
	 * 刷新数据
	 * @param data
	 */
	protected void refreshData(StudioData data) {
		mergeData(data, true);
	}

	/**
	 * 加载更多数据
	 * @param data
	 */
	protected void loadMoreData(StudioData data) {
		mergeData(data, false);
	}

	private void mergeData(StudioData data, boolean isRefresh) {
		// Resetting both bounds makes the refreshed page's bounds replace the old window outright.
		if(isRefresh){
			minTimeStamp = 0;
			maxTimeStamp = 0;
		}
		boolean hasItem = data.items != null && data.items.size() > 0;

		if(hasItem){
			// A stored bound of 0 means unset, so the first non-empty page's bounds are taken as
			// they are; minTimeStamp then follows the oldest page and maxTimeStamp narrows. For
			// example, a stored minTimeStamp of 1000 and a page minTimeStamp of 800 give 800.
			minTimeStamp = minTimeStamp == 0 ? data.minTimeStamp : Math.min(data.minTimeStamp, minTimeStamp);
			maxTimeStamp = maxTimeStamp == 0 ? data.maxTimeStamp : Math.min(data.maxTimeStamp, maxTimeStamp);
		}

		// A refresh never changes the flag; only a non-empty load-more page sets it.
		if(!isRefresh && hasItem){
			hasMore = true;
		}
	}

	@Override
	protected ItemList createAdapter(TemplateConfig model) {
		// The factory is given this fragment, and 0 is passed where the promotion grid passes 12.
		return new ImageGridAdapter(getActivity(), new StudioItemFactory(this), 0, getPath());
	}

	@Override
	protected TemplateView createTemplateView(TemplateConfig model) {
		return new ContentTemplate(getActivity());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	protected void onItemClick(BabyItem item, View view, int feedIndex) {
		FragmentActivity activity = getActivity();
		// Both conditions must hold. A cluster item with an empty URL, or an item of any other
		// type, opens the product page instead.
		if("cluster".equals(item.type) && !TextUtils.isEmpty(item.itemUrl)){
			AppUtil.jumpToAppPage(activity, item.itemUrl, "IMG_WALL_CLUSTER");
			// The toast is shown right after the jump to the cluster page.
			ToastUtil.show(R.string.brand_product_id_tip);
		}else{
			ShopNavigator.openProduct(activity, item.itemId, getPath(), item.reqId);

		}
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
