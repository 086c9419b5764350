package com.elvevik.fenvolin.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.elvevik.fenvolin.activity.BaseActivity;
import com.elvevik.fenvolin.model.Cell;
import com.elvevik.fenvolin.request.FeedListResult2;
import com.elvevik.fenvolin.request.Request;
import com.elvevik.fenvolin.request.UserFeedTask;
import com.elvevik.fenvolin.template.ItemTemplate;
import com.elvevik.fenvolin.template.support.fragment.FragmentResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One author's feed, 20 per request, paged backwards by time.
 */
public class FeedListForUserFragment extends BaseFeedListFragment implements CategoryCallback {

	private String cacheKey;
	private String shareType;
	private String authorId;
	/**
	 * Starts at Long.MAX_VALUE so that Math.min takes the first real value.
	 */
	private long minTime = Long.MAX_VALUE;
	private boolean isEditor;
	private FeedListResult2 userFeeds;

	@Override
	protected FragmentResult buildPageResult(Object data, boolean isRefresh) {
		return buildPageResult((FeedListResult2)data, isRefresh);
	}

	@Override
	protected void refreshData(Object data) {
		FeedListResult2 result = (FeedListResult2)data;
		updateMinTime(result);
	}

	@Override
	protected void loadMoreData(Object data) {
		FeedListResult2 result = (FeedListResult2)data;
		restoreMinTime(result);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The arguments bundle must be present, or this line throws. All fields are read before
		// super.onCreate runs.
		Bundle b = getArguments();
		userFeeds = (FeedListResult2) b.getSerializable("data");
		authorId = b.getString("user_id");
		shareType = b.getString("share_type");
		isEditor = b.getBoolean("isEditor");
		super.onCreate(savedInstanceState);

		// The timestamp makes the key unique for each creation, so instances never share a cache
		// slot, even for the same author.
		cacheKey = "feeds_" + authorId + "_" + System.currentTimeMillis();
	}

	@Override
	public String getTitle() {
		FragmentActivity activity = getActivity();
		if (activity instanceof BaseActivity) {
			return ((BaseActivity)activity).getPageName();
		} else {
			return super.getTitle();
		}
	}

	@Override
	public void onDataReceived(List data) {

		// Feeds passed in as "data" are shown once, in place of the first delivered list. They are
		// then dropped, so later deliveries take the normal path.
		if(userFeeds != null) {
			appendData(userFeeds);
			userFeeds = null;
		}else {
			if(data != null && data.size() > 0) {
				FeedListResult2 result = new FeedListResult2();
				result.minTime = minTime;
				result.items = data;
				appendData(result);
			} else {
				finishLoad(true);
			}
		}

	}

	@Override
	protected String getListKey() {
		return cacheKey;
	}

	public String getFeedCache() {

		return authorId;
	}

	public boolean showDeletingDialog() {
		return isEditor;
	}

	private Request buildRequest(Message callback, long time) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("limit", "20");
		params.put("max_time",String.valueOf(time));
		params.put("min_time", "0");
		params.put("author_id", authorId);
		return new UserFeedTask(getActivity(), params, callback);
	}

	@Override
	protected Request buildFirstPageRequest(Message callback) {
		return buildRequest(callback, Long.MAX_VALUE);
	}

	@Override
	protected Request buildNextPageRequest(Message callback) {
		return buildRequest(callback, minTime);
	}

	/**
	 * Example: minTime 900 and a result of 700 gives 700; a later 800 keeps 700.
	 */
	protected void updateMinTime(FeedListResult2 result) {
		minTime = Math.min(minTime, result.minTime);
	}

	/**
	 * Overwrites the value rather than merging it, so it can move forward in time.
	 */
	protected void restoreMinTime(FeedListResult2 result) {
		minTime = result.minTime;
	}

	protected FragmentResult buildPageResult(FeedListResult2 result, boolean isRefresh) {
		FragmentResult fr = new FragmentResult();
		fr.hasMore = result.items != null && result.items.size() > 0;
		fr.items = result.items;

		Cell cell = new Cell();
		cell.setViewType(0);
		cell.setData(null);
		fr.cell = cell;
		return fr;
	}

	@Override
	protected String getEmptyText() {
		return "晒图还是空的哦";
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

	@Override
	public boolean isEmptyState() {
		ItemTemplate itemTemplate = getTemplate();
		// A missing template counts as empty.
		return itemTemplate != null ? itemTemplate.isEmpty() : true;
	}

	@Override
	protected String getShareType() {
		return shareType;
	}
}
