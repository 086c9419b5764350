/*
 * Lists messages in a ContentTemplate with an ImageGridAdapter, loading pages through
 * MessageListRequest. A refresh asks from Long.MAX_VALUE down, and each refreshed or load-more
 * page sets oldestTime to its own oldestTime, which the next load more starts from. Clicking a
 * message opens the profile of the user attached to it and clears its unread mark.
 */
package com.elvevik.fenvolin.fragment;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.elvevik.fenvolin.activity.UserProfileActivity;
import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.model.MessageItem;
import com.elvevik.fenvolin.request.MessageListRequest;
import com.elvevik.fenvolin.request.MessageListResult;
import com.elvevik.fenvolin.request.BaseRequest;
import com.elvevik.fenvolin.template.ContentTemplate;
import com.elvevik.fenvolin.template.ItemList;
import com.elvevik.fenvolin.template.TemplateView;
import com.elvevik.fenvolin.template.TemplateItem;
import com.elvevik.fenvolin.template.adapter.ImageGridAdapter;
import com.elvevik.fenvolin.template.support.fragment.PageResult;
import com.elvevik.fenvolin.template.support.fragment.TemplateFragmentImpl;

import java.util.List;

public class FeedMessageListFragment extends TemplateFragmentImpl {

	/**
	 * Starts at Long.MAX_VALUE until the first page sets it.
	 */
	private long oldestTime = Long.MAX_VALUE;

	@Override
	protected PageResult parseResponse(Object data, boolean isRefresh) {
		return buildPageResult((MessageListResult)data, isRefresh);
	}

	@Override
	protected void onItemClick(TemplateItem item, View view, int position) {
		onMessageClick((MessageItem) item, view, position);
	}

	@Override
	protected void onRefreshed(Object data) {
		MessageListResult result = (MessageListResult)data;
		restoreOldestTime(result);
	}

	@Override
	protected void onLoadMoreFinished(Object data) {
		MessageListResult result = (MessageListResult)data;
		updateOldestTime(result);
	}

	protected String getListKey() {
		return null;
	}

	/**
	 * Outside data is never appended here; it only starts the load.
	 */
	public void onDataReceived(List data) {
		refresh(true);
	}

	@Override
	protected boolean isLoadMoreEnabled() {
		return true;
	}

	private BaseRequest buildRequest(Message callback, long time) {
		// The time is the starting point of the page: Long.MAX_VALUE on refresh, oldestTime for
		// load more.
		return new MessageListRequest(getActivity(), time, 50, callback);
	}

	@Override
	protected BaseRequest createRefreshRequest(Message callback) {
		return buildRequest(callback, Long.MAX_VALUE);
	}

	@Override
	protected BaseRequest createLoadMoreRequest(Message callback) {
		return buildRequest(callback, oldestTime);
	}

	protected PageResult buildPageResult(MessageListResult result, boolean isRefresh) {
		TemplateConfig cell = new TemplateConfig();
		PageResult fr = new PageResult();
		fr.config = cell;
		fr.items = result.items;
		// A null or empty page reports no more items, which stops load more.
		fr.hasMore = result.items != null && result.items.size() > 0;
		return fr;
	}

	protected void updateOldestTime(MessageListResult result) {
		// Replaced, not merged, so the next load more starts from this page's oldest message.
		oldestTime = result.oldestTime;
	}

	/**
	 * Follows the refreshed page: load more goes on below its oldest message.
	 */
	protected void restoreOldestTime(MessageListResult result) {
		oldestTime = result.oldestTime;
	}

	@Override
	protected TemplateView createTemplateView(TemplateConfig cell) {
		return new ContentTemplate(getActivity());
	}

	@Override
	protected ItemList createAdapter(TemplateConfig cell) {

		// Grid clicks go through a MessageClickListener that holds this fragment.
		return new ImageGridAdapter(getActivity(),
				new MessageClickListener(this), 0, getPath());
	}

	@Override
	protected boolean shouldResetList() {
		return true;
	}

	@Override
	public void initView(View view, android.os.Bundle savedInstanceState) {
		super.initView(view, savedInstanceState);
		onDataReceived(null);
	}

	@Override
	protected boolean isRefreshEnabled() {
		return true;
	}

	protected boolean isEmptyViewEnabled() {
		return false;
	}

	protected boolean isCacheEnabled() {
		return true;
	}

	protected void onMessageClick(MessageItem item, View view, int position) {
		Intent intent = new Intent(getActivity(), UserProfileActivity.class);
		intent.putExtra("user_id", item.user.userId);
		startActivity(intent);

		// Only an unread message changes: the flag is cleared on the item itself and the adapter
		// is told to redraw. The redraw is skipped if the list has no adapter yet.
		if (item.unread) {
			item.unread = false;
			ItemList adapter = getAdapter();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}
}
