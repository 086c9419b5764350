/*
 * Lists shop messages through a template fragment base, fetching pages of 20 with parameters pn,
 * ps and lan. A refresh asks for page 1 and resets currentPage, and each finished load-more bumps
 * it, so the next request asks for currentPage + 1. The refresh and data-loaded callbacks both
 * clear a new-message flag in preferences, and the refresh also stores the reply's maxId. Tapping
 * a message that has a URL opens it in WebViewActivity.
 */
package com.fenvolin.weishop.fragment;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.elvevik.fenvolin.activity.WebViewActivity;
import com.elvevik.fenvolin.request.BaseRequest;
import com.elvevik.fenvolin.template.ContentTemplate;
import com.elvevik.fenvolin.template.ItemList;
import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.template.TemplateItem;
import com.elvevik.fenvolin.template.TemplateView;
import com.elvevik.fenvolin.template.adapter.ImageGridAdapter;
import com.elvevik.fenvolin.template.support.fragment.PageResult;
import com.elvevik.fenvolin.template.support.fragment.TemplateFragmentImpl;
import com.elvevik.fenvolin.util.PrefUtil;
import com.fenvolin.weishop.model.MessageItem;
import com.fenvolin.weishop.request.MessageListRequest;
import com.fenvolin.weishop.request.MessageListResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeiShopMessageFragment extends TemplateFragmentImpl {

	/**
	 * Last page number loaded; pages here start at 1, unlike the goods list.
	 */
	private int currentPage = 1;

	@Override
	protected PageResult parseResponse(Object data, boolean reload) {
		MessageListResult msg = (MessageListResult) data;
		return buildResult(msg, reload);
	}

	@Override
	protected void onItemClick(TemplateItem item, View clickView, int position) {
		openMessageLink((MessageItem) item, clickView, position);
	}

	@Override
	protected void onLoadMoreFinished(Object data) {
		advancePage((MessageListResult) data);
	}

	@Override
	protected void onRefreshed(Object data) {
		saveFirstPageState((MessageListResult) data);
	}

	@Override
	public void onDataLoaded(Object data) {
		markMessagesRead((MessageListResult) data);
	}

	/**
	 * The passed list is ignored; any call only triggers a refresh.
	 */
	public void onItemsLoaded(List results) {
		refresh(true);
	}

	@Override
	protected BaseRequest createRefreshRequest(Message msg) {
		return buildRequest(1, msg);
	}

	@Override
	protected BaseRequest createLoadMoreRequest(Message msg) {
		// Example: after a refresh currentPage is 1, so load-more asks for page 2; once that
		// finishes advancePage makes it 2, and the next request is for page 3.
		return buildRequest(currentPage + 1, msg);
	}

	private BaseRequest buildRequest(int page, Message msg) {
		Map params = new HashMap();
		params.put("pn", "" + page);
		params.put("ps", "20");
		params.put("lan", "zh-cn");
		return new MessageListRequest(getActivity(), params, msg);
	}

	protected PageResult buildResult(MessageListResult gd, boolean flush) {
		PageResult result = new PageResult();
		List messages = gd.messages;
		result.items = messages;
		// A full page of 20 means more may follow: 20 items gives true, while 19 items or a null
		// list gives false.
		result.hasMore = messages != null && messages.size() >= 20;
		result.config = new TemplateConfig();
		return result;
	}

	protected void saveFirstPageState(MessageListResult resp) {
		currentPage = 1;

		PrefUtil.putBoolean(getActivity(), "weishop_has_new_msg", false);
		// The stored maxId comes from the first page only; load-more replies never overwrite it.
		PrefUtil.putString(getActivity(), "weishop_msg_max_id", resp.maxId);
	}

	protected void markMessagesRead(MessageListResult resp) {
		PrefUtil.putBoolean(getActivity(), "weishop_has_new_msg", false);
		// super must still be called here, since the onDataLoaded override routes to this method
		// instead of to the base.
		super.onDataLoaded(resp);
	}

	protected void advancePage(MessageListResult resp) {
		currentPage++;
	}

	protected String getCacheKey() {
		return "weishop_messages";
	}

	@Override
	protected TemplateView createTemplateView(TemplateConfig c) {
		return new ContentTemplate(getActivity());
	}

	@Override
	protected ItemList createAdapter(TemplateConfig c) {
		return new ImageGridAdapter(getActivity(), new MessageListListener(this), 0, getPath());
	}

	@Override
	public void initView(View view, android.os.Bundle savedInstanceState) {
		super.initView(view, savedInstanceState);
		refresh(true);
	}

	@Override
	protected boolean shouldResetList() {
		return true;
	}

	@Override
	protected boolean isRefreshEnabled() {
		return true;
	}

	@Override
	protected String getEmptyText() {
		return "还没有收到消息哦";
	}

	@Override
	protected boolean isLoadMoreEnabled() {
		return true;
	}

	protected boolean isCacheEnabled() {
		return true;
	}

	protected void openMessageLink(MessageItem msg, View clickView, int position) {
		// A message with no URL does nothing when tapped.
		if (!TextUtils.isEmpty(msg.getUrl())) {
			Intent i = new Intent(getActivity(), WebViewActivity.class);
			i.putExtra("url", msg.getUrl());
			i.putExtra("title", msg.getTitle());
			startActivity(i);
		}
	}

}
