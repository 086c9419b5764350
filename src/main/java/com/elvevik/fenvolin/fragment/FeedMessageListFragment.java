package com.elvevik.fenvolin.fragment;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.elvevik.fenvolin.activity.UserProfileActivity;
import com.elvevik.fenvolin.model.Cell;
import com.elvevik.fenvolin.model.MessageItem;
import com.elvevik.fenvolin.request.MessageListRequest;
import com.elvevik.fenvolin.request.MessageListResult;
import com.elvevik.fenvolin.request.Request;
import com.elvevik.fenvolin.template.DefaultPageTemplate;
import com.elvevik.fenvolin.template.ItemAdapter;
import com.elvevik.fenvolin.template.ItemTemplate;
import com.elvevik.fenvolin.template.ListItem;
import com.elvevik.fenvolin.template.adapter.FeedListAdapter;
import com.elvevik.fenvolin.template.support.fragment.FragmentResult;
import com.elvevik.fenvolin.template.support.fragment.TemplateFragmentImpl;

import java.util.List;

/**
 * Message list, 50 per request, paged by the oldest message time.
 */
public class FeedMessageListFragment extends TemplateFragmentImpl {

	/**
	 * Starts at Long.MAX_VALUE so that Math.min takes the first real value.
	 */
	private long oldestTime = Long.MAX_VALUE;

	@Override
	protected FragmentResult buildPageResult(Object data, boolean isRefresh) {
		return buildPageResult((MessageListResult)data, isRefresh);
	}

	@Override
	protected void onItemClick(ListItem item, View view, int position) {
		onMessageClick((MessageItem) item, view, position);
	}

	@Override
	protected void refreshData(Object data) {
		MessageListResult result = (MessageListResult)data;
		restoreOldestTime(result);
	}

	@Override
	protected void loadMoreData(Object data) {
		MessageListResult result = (MessageListResult)data;
		updateOldestTime(result);
	}

	@Override
	protected String getListKey() {
		return null;
	}

	/**
	 * Outside data is never appended here; it only ends the load.
	 */
	@Override
	public void onDataReceived(List data) {
		finishLoad(true);
	}

	@Override
	public boolean isLoadMoreEnabled() {
		return true;
	}

	private Request buildRequest(Message callback, long time) {
		return new MessageListRequest(getActivity(), time, 50, callback);
	}

	@Override
	protected Request buildFirstPageRequest(Message callback) {
		return buildRequest(callback, Long.MAX_VALUE);
	}

	@Override
	protected Request buildNextPageRequest(Message callback) {
		return buildRequest(callback, oldestTime);
	}

	protected FragmentResult buildPageResult(MessageListResult result, boolean isRefresh) {
		Cell cell = new Cell();
		FragmentResult fr = new FragmentResult();
		fr.cell = cell;
		fr.items = result.items;
		fr.hasMore = result.items != null && result.items.size() > 0;
		return fr;
	}

	/**
	 * Overwrites the value, so the bound can move either way.
	 */
	protected void updateOldestTime(MessageListResult result) {
		oldestTime = result.oldestTime;
	}

	/**
	 * Keeps the earliest time seen. Example: 800 then 900 keeps 800.
	 */
	protected void restoreOldestTime(MessageListResult result) {
		oldestTime = Math.min(oldestTime, result.oldestTime);
	}

	@Override
	protected ItemTemplate createEmptyView(Cell cell) {
		return new DefaultPageTemplate(getActivity());
	}

	@Override
	protected ItemAdapter createAdapter(Cell cell) {

		return new FeedListAdapter(getActivity(), getItemList(),
				new MessageClickListener(this), 0, isLoadMoreEnabled());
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
	 * Opening the sender's profile also clears the unread flag in memory. The adapter may not
	 * exist yet, hence the null check before redrawing.
	 */
	protected void onMessageClick(MessageItem item, View view, int position) {
		Intent intent = new Intent(getActivity(), UserProfileActivity.class);
		intent.putExtra("user_id", item.user.getUserId());
		startActivity(intent);

		if (item.unread) {
			item.unread = false;
			ItemAdapter adapter = getAdapter();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}
}
