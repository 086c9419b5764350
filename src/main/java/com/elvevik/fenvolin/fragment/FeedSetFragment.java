package com.elvevik.fenvolin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.elvevik.fenvolin.activity.FeedDetailActivity2;
import com.elvevik.fenvolin.model.Cell;
import com.elvevik.fenvolin.model.FeedItem;
import com.elvevik.fenvolin.request.Request;
import com.elvevik.fenvolin.request.SetRequest;
import com.elvevik.fenvolin.request.SetResult;
import com.elvevik.fenvolin.template.FeedPageTemplate;
import com.elvevik.fenvolin.template.ItemAdapter;
import com.elvevik.fenvolin.template.ItemTemplate;
import com.elvevik.fenvolin.template.ListItem;
import com.elvevik.fenvolin.template.adapter.FeedListAdapter;
import com.elvevik.fenvolin.template.support.fragment.FragmentResult;
import com.elvevik.fenvolin.template.support.fragment.TemplateFragmentImpl;

import java.util.List;

/**
 * Feeds under one tag, 50 per page, with pages starting at 1. A click opens the feed detail by id.
 */
public class FeedSetFragment extends TemplateFragmentImpl {

	private int page;
	private String tag;

	@Override
	protected FragmentResult buildPageResult(Object data, boolean isRefresh) {
		return buildPageResult((SetResult)data, isRefresh);
	}

	@Override
	protected void onItemClick(ListItem item, View view, int position) {
		onFeedClick((FeedItem) item, view, position);
	}

	@Override
	protected void refreshData(Object data) {
		SetResult result = (SetResult)data;
		restorePage(result);
	}

	@Override
	protected void loadMoreData(Object data) {
		SetResult result = (SetResult)data;
		updatePage(result);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The arguments bundle must be present, or this line throws.
		Bundle b = getArguments();
		tag = b.getString("tag");
		super.onCreate(savedInstanceState);
	}

	@Override
	protected String getListKey() {
		return null;
	}

	@Override
	public boolean isLoadMoreEnabled() {
		return true;
	}

	@Override
	public void onDataReceived(List data) {
		// Outside data is never appended here; it only ends the load.
		finishLoad(true);
	}

	private Request buildRequest(Message callback, int page) {
		return new SetRequest(getActivity(), callback, tag, page, 50);
	}

	@Override
	protected Request buildFirstPageRequest(Message callback) {
		return buildRequest(callback, 1);
	}

	@Override
	protected Request buildNextPageRequest(Message callback) {
		// page starts at 0, so before any result is stored this also requests page 1.
		return buildRequest(callback, page + 1);
	}

	protected FragmentResult buildPageResult(SetResult result, boolean isRefresh) {
		FragmentResult fr = new FragmentResult();
		fr.items = result.items;
		fr.hasMore = result.items != null && result.items.size() > 0;
		fr.cell = new Cell();
		return fr;
	}

	/**
	 * Both setters overwrite the page with the result's value.
	 */
	protected void updatePage(SetResult result) {
		page = result.page;
	}

	protected void restorePage(SetResult result) {
		page = result.page;
	}

	@Override
	protected ItemTemplate createEmptyView(Cell cell) {
		return new FeedPageTemplate(getActivity());
	}

	@Override
	protected ItemAdapter createAdapter(Cell cell) {

		return new FeedListAdapter(getActivity(),
								getItemList(),
								new SetItemClickListener(this),
								0,
								isLoadMoreEnabled());
	}

	@Override
	protected boolean isRefreshEnabled() {
		return true;
	}

	@Override
	protected boolean isEmptyViewEnabled() {
		return false;
	}

	@Override
	protected boolean isCacheEnabled() {
		return true;
	}

	/**
	 * Only the feed id is passed on to the detail screen.
	 */
	protected void onFeedClick(FeedItem item, View view, int position) {
		Intent intent = new Intent(getActivity(), FeedDetailActivity2.class);
		intent.putExtra("id", item.id);
		startActivity(intent);
	}
}
