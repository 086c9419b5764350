/*
 * Shows one author's feed as a paged list, seeded with a UserFeedResult passed in the arguments or
 * with cached items, and otherwise loaded through UserFeedRequest. Paging goes backwards in time:
 * after each refresh or load-more page, minTime is set to that page's minTime, and the next load
 * more asks for up to 20 posts with times up to it. onCreate reads the arguments before calling
 * the base onCreate, and builds the cache key after it.
 */
package com.elvevik.fenvolin.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.elvevik.fenvolin.activity.BaseActivity;
import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.request.UserFeedResult;
import com.elvevik.fenvolin.request.BaseRequest;
import com.elvevik.fenvolin.request.UserFeedRequest;
import com.elvevik.fenvolin.template.TemplateView;
import com.elvevik.fenvolin.template.support.fragment.PageResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedListForUserFragment extends BaseFeedListFragment implements CategoryCallback {

	private String cacheKey;
	private String shareType;
	private String authorId;
	/**
	 * Bottom of the loaded time range, sent as max_time for load more. Long.MAX_VALUE means
	 * nothing is loaded yet, so a first load more asks for the same range as a refresh.
	 */
	private long minTime = Long.MAX_VALUE;
	private boolean isEditor;
	private UserFeedResult userFeeds;

	@Override
	protected PageResult parseResponse(Object data, boolean isRefresh) {
		return buildPageResult((UserFeedResult)data, isRefresh);
	}

	@Override
	protected void onRefreshed(Object data) {
		UserFeedResult result = (UserFeedResult)data;
		restoreMinTime(result);
	}

	@Override
	protected void onLoadMoreFinished(Object data) {
		UserFeedResult result = (UserFeedResult)data;
		restoreMinTime(result);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Bundle b = getArguments();
		// Arguments are required here. The seeded result is shown once by onDataReceived and then
		// dropped.
		userFeeds = (UserFeedResult) b.getSerializable("data");
		authorId = b.getString("user_id");
		shareType = b.getString("share_type");
		isEditor = b.getBoolean("isEditor");
		super.onCreate(savedInstanceState);

		// The timestamp makes the key differ between instances created at different times, so they
		// do not share a cached list for the same author.
		cacheKey = "feeds_" + authorId + "_" + System.currentTimeMillis();
	}

	@Override
	public String getTitle() {
		FragmentActivity activity = getActivity();
		// Uses the hosting activity's title when it is a BaseActivity, otherwise the base title.
		if (activity instanceof BaseActivity) {
			return String.valueOf(((BaseActivity)activity).getTitle());
		} else {
			return super.getTitle();
		}
	}

	public void onDataReceived(List data) {

		// Seeded data wins over the given list and is cleared after use, so a later call falls
		// through to the list or to a refresh. Wrapped list items carry the current minTime so
		// that load more continues from it.
		if(userFeeds != null) {
			onDataLoaded((Object) userFeeds);
			userFeeds = null;
		}else {
			if(data != null && data.size() > 0) {
				UserFeedResult result = new UserFeedResult();
				result.minTime = minTime;
				result.items = data;
				onDataLoaded((Object) result);
			} else {
				refresh(true);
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

	/**
	 * min_time is fixed at 0 and only max_time varies: Long.MAX_VALUE on refresh, minTime for load
	 * more.
	 */
	private BaseRequest buildRequest(Message callback, long time) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("limit", "20");
		params.put("max_time",String.valueOf(time));
		params.put("min_time", "0");
		params.put("author_id", authorId);
		return new UserFeedRequest(getActivity(), params, callback);
	}

	@Override
	protected BaseRequest createRefreshRequest(Message callback) {
		return buildRequest(callback, Long.MAX_VALUE);
	}

	@Override
	protected BaseRequest createLoadMoreRequest(Message callback) {
		return buildRequest(callback, minTime);
	}

	protected void updateMinTime(UserFeedResult result) {
		minTime = Math.min(minTime, result.minTime);
	}

	/**
	 * Takes the page's minTime as it is, unlike updateMinTime, which keeps the smaller value. With
	 * minTime 300 and a page minTime of 500, this gives 500 where updateMinTime keeps 300.
	 */
	protected void restoreMinTime(UserFeedResult result) {
		minTime = result.minTime;
	}

	protected PageResult buildPageResult(UserFeedResult result, boolean isRefresh) {
		PageResult fr = new PageResult();
		// A null or empty page ends paging.
		fr.hasMore = result.items != null && result.items.size() > 0;
		fr.items = result.items;

		TemplateConfig cell = new TemplateConfig();
		cell.setTemplate(0);
		fr.config = cell;
		return fr;
	}

	@Override
	protected boolean shouldResetList() {
		return true;
	}

	@Override
	public void initView(android.view.View view, Bundle savedInstanceState) {
		super.initView(view, savedInstanceState);
		onDataReceived(null);
	}

	@Override
	protected String getEmptyText() {
		return "晒图还是空的哦";
	}

	@Override
	protected boolean isLoadMoreEnabled() {
		return true;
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

	@Override
	public boolean isAtTop() {
		TemplateView itemTemplate = getTemplateView();
		// With no template view yet, the list counts as being at the top.
		return itemTemplate != null ? itemTemplate.isEmpty() : true;
	}

	protected String getShareType() {
		return shareType;
	}
}
