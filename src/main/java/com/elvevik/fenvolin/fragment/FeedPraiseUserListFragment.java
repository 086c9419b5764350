/*
 * Lists users for one praised item, fifty per page, using an AttentionAdapter. Pages are numbered
 * from 1: refresh requests page 1, load more requests page + 1, and both completion callbacks copy
 * the page number from the result. The item id comes from the "id" argument, and initView starts
 * with onDataReceived(null), which refreshes.
 */
package com.elvevik.fenvolin.fragment;

import android.os.Bundle;
import android.os.Message;

import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.request.PraiseUserRequest;
import com.elvevik.fenvolin.request.PraiseUserResult;
import com.elvevik.fenvolin.request.BaseRequest;
import com.elvevik.fenvolin.template.support.fragment.PageResult;

import java.util.List;

public class FeedPraiseUserListFragment extends UserListFragment implements CategoryCallback{

	private String cacheKey;
	private String praiseId;
	/**
	 * Starts at 0 and is then set from each result's page. Example: a refresh result with page 1
	 * makes the next load more ask for page 2, and a result with page 2 leads to page 3.
	 */
	private int page;

	@Override
	protected PageResult parseResponse(Object data, boolean isRefresh) {
		return buildPageResult((PraiseUserResult)data, isRefresh);
	}

	@Override
	protected void onRefreshed(Object data) {
		PraiseUserResult result = (PraiseUserResult)data;
		restorePage(result);
	}

	@Override
	protected void onLoadMoreFinished(Object data) {
		PraiseUserResult result = (PraiseUserResult)data;
		updatePage(result);
	}

	/**
	 * The arguments must be present, since the bundle is read without a null check. The timestamp
	 * suffix gives each instance created for the same item its own cache key.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Bundle b = getArguments();
		praiseId = b.getString("id");
		cacheKey = "praise_users_" + praiseId + "_" + System.currentTimeMillis();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected boolean isLoadMoreEnabled() {
		return true;
	}

	protected String getListKey() {
		return cacheKey;
	}

	protected BaseUserAdapter createUserAdapter() {
		return new AttentionAdapter(getActivity());
	}

	/**
	 * Non-empty outside data is shown with the current page number attached, so a later load more
	 * continues from that page. Otherwise the server is asked.
	 */
	public void onDataReceived(List data) {
		if(data != null && data.size() > 0) {
			PraiseUserResult result = new PraiseUserResult();
			result.items = data;
			result.page = page;
			onDataLoaded((Object) result);
		} else {
			refresh(true);
		}
	}

	private BaseRequest buildRequest(Message callback, int page) {
		return new PraiseUserRequest(getActivity(), callback, praiseId, page, 50);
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
	 * hasMore is true whenever the page has items, so an empty or null list ends paging.
	 */
	protected PageResult buildPageResult(PraiseUserResult result, boolean isRefresh) {
		PageResult fr = new PageResult();
		fr.items = result.items;
		fr.hasMore = result.items != null && result.items.size() > 0;
		fr.config = new TemplateConfig();
		return fr;
	}

	protected void updatePage(PraiseUserResult result) {
		page = result.page;
	}

	protected void restorePage(PraiseUserResult result) {
		page = result.page;
	}

	protected boolean isEmptyViewEnabled() {
		return false;
	}

	@Override
	public void initView(android.view.View view, Bundle savedInstanceState) {
		super.initView(view, savedInstanceState);
		onDataReceived(null);
	}

	@Override
	protected boolean isRefreshEnabled() {
		return true;
	}

	protected boolean isCacheEnabled() {
		return true;
	}

}
