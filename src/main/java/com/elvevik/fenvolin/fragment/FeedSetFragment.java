/*
 * Shows a paged grid of feed posts for the tag passed in the arguments, fifty per page, and opens
 * FeedDetailActivity2 when a post is tapped. Refresh starts at page 1 and load more continues at
 * page + 1, with the page number taken from each result. There is no list key, and initView
 * triggers the first refresh through onDataReceived(null).
 */
package com.elvevik.fenvolin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.elvevik.fenvolin.activity.FeedDetailActivity2;
import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.model.FeedItem;
import com.elvevik.fenvolin.request.BaseRequest;
import com.elvevik.fenvolin.request.SetRequest;
import com.elvevik.fenvolin.request.SetResult;
import com.elvevik.fenvolin.template.ContentTemplate;
import com.elvevik.fenvolin.template.ItemList;
import com.elvevik.fenvolin.template.TemplateView;
import com.elvevik.fenvolin.template.TemplateItem;
import com.elvevik.fenvolin.template.adapter.ImageGridAdapter;
import com.elvevik.fenvolin.template.support.fragment.PageResult;
import com.elvevik.fenvolin.template.support.fragment.TemplateFragmentImpl;

import java.util.List;

public class FeedSetFragment extends TemplateFragmentImpl {

	/**
	 * Zero until the first result arrives. Refresh asks for page 1 regardless, and load more asks
	 * for the last result's page plus one, for example page 3 after a result with page 2.
	 */
	private int page;
	private String tag;

	@Override
	protected PageResult parseResponse(Object data, boolean isRefresh) {
		return buildPageResult((SetResult)data, isRefresh);
	}

	@Override
	protected void onItemClick(TemplateItem item, View view, int position) {
		onFeedClick((FeedItem) item, view, position);
	}

	@Override
	protected void onRefreshed(Object data) {
		SetResult result = (SetResult)data;
		restorePage(result);
	}

	@Override
	protected void onLoadMoreFinished(Object data) {
		SetResult result = (SetResult)data;
		updatePage(result);
	}

	/**
	 * The arguments must be present, and tag is read before super.onCreate.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Bundle b = getArguments();
		tag = b.getString("tag");
		super.onCreate(savedInstanceState);
	}

	protected String getListKey() {
		return null;
	}

	@Override
	protected boolean isLoadMoreEnabled() {
		return true;
	}

	public void onDataReceived(List data) {
		// Outside data is never appended here; it only starts the load.
		refresh(true);
	}

	private BaseRequest buildRequest(Message callback, int page) {
		return new SetRequest(getActivity(), callback, tag, page, 50);
	}

	@Override
	protected BaseRequest createRefreshRequest(Message callback) {
		return buildRequest(callback, 1);
	}

	@Override
	protected BaseRequest createLoadMoreRequest(Message callback) {
		return buildRequest(callback, page + 1);
	}

	/**
	 * More pages are expected while a page has items; an empty or null list ends paging.
	 */
	protected PageResult buildPageResult(SetResult result, boolean isRefresh) {
		PageResult fr = new PageResult();
		fr.items = result.items;
		fr.hasMore = result.items != null && result.items.size() > 0;
		fr.config = new TemplateConfig();
		return fr;
	}

	protected void updatePage(SetResult result) {
		page = result.page;
	}

	protected void restorePage(SetResult result) {
		page = result.page;
	}

	@Override
	protected TemplateView createTemplateView(TemplateConfig cell) {
		return new ContentTemplate(getActivity());
	}

	/**
	 * Grid taps go to a SetItemClickListener built around this fragment.
	 */
	@Override
	protected ItemList createAdapter(TemplateConfig cell) {

		return new ImageGridAdapter(getActivity(),
								new SetItemClickListener(this),
								0,
								getPath());
	}

	@Override
	protected boolean isRefreshEnabled() {
		return true;
	}

	@Override
	protected boolean shouldResetList() {
		return true;
	}

	@Override
	public void initView(View view, Bundle savedInstanceState) {
		super.initView(view, savedInstanceState);
		onDataReceived(null);
	}

	protected boolean isEmptyViewEnabled() {
		return false;
	}

	protected boolean isCacheEnabled() {
		return true;
	}

	/**
	 * Only the feed id is passed to the detail screen, as the "id" extra.
	 */
	protected void onFeedClick(FeedItem item, View view, int position) {
		Intent intent = new Intent(getActivity(), FeedDetailActivity2.class);
		intent.putExtra("id", item.id);
		startActivity(intent);
	}
}
