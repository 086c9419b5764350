package com.fenvolin.weishop.fragment;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.elvevik.fenvolin.activity.WebViewActivity;
import com.elvevik.fenvolin.model.Cell;
import com.elvevik.fenvolin.request.Request;
import com.elvevik.fenvolin.template.DefaultPageTemplate;
import com.elvevik.fenvolin.template.ItemAdapter;
import com.elvevik.fenvolin.template.ItemTemplate;
import com.elvevik.fenvolin.template.ListItem;
import com.elvevik.fenvolin.template.adapter.FeedListAdapter;
import com.elvevik.fenvolin.template.support.fragment.FragmentResult;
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
	 * Message pages are numbered from 1. Load-more requests currentPage + 1, and each successful
	 * load-more advances this by one.
	 */
	private int currentPage = 1;

	@Override
	protected FragmentResult createResult(Object data, boolean reload) {
		MessageListResult msg = (MessageListResult) data;
		return buildResult(msg, reload);
	}

	@Override
	protected void onItemClick(ListItem item, View clickView, int position) {
		openMessageLink((MessageItem) item, clickView, position);
	}

	@Override
	protected void onLoadMoreSuccess(Object data) {
		advancePage((MessageListResult) data);
	}

	@Override
	protected void onRefreshSuccess(Object data) {
		saveFirstPageState((MessageListResult) data);
	}

	@Override
	protected void onDataLoaded(Object data) {
		markMessagesRead((MessageListResult) data);
	}

	@Override
	public void onItemsLoaded(List results) {
		// Any delivered item list triggers a forced refresh.
		refresh(true);
	}

	@Override
	protected Request createRefreshRequest(Message msg) {
		return buildRequest(1, msg);
	}

	@Override
	protected Request createLoadMoreRequest(Message msg) {
		return buildRequest(currentPage + 1, msg);
	}

	private Request buildRequest(int page, Message msg) {
		Map params = new HashMap();
		params.put("pn", "" + page);
		params.put("ps", "20");
		params.put("lan", "zh-cn");
		return new MessageListRequest(getActivity(), params, msg);
	}

	protected FragmentResult buildResult(MessageListResult gd, boolean flush) {
		FragmentResult result = new FragmentResult();
		List messages = gd.messages;
		result.items = messages;
		// More pages are assumed only after a full page of 20. A null list means no more.
		result.hasMore = messages != null && messages.size() >= 20;
		result.cell = new Cell();
		return result;
	}

	protected void saveFirstPageState(MessageListResult resp) {
		// A successful refresh clears the new-message flag and stores the server's max id for
		// later comparison.
		currentPage = 2;

		PrefUtil.putBoolean(getActivity(), "weishop_has_new_msg", false);
		PrefUtil.putValue(getActivity(), "weishop_msg_max_id", resp.maxId);
	}

	protected void markMessagesRead(MessageListResult resp) {
		PrefUtil.putBoolean(getActivity(), "weishop_has_new_msg", false);
		// This calls super directly because onDataLoaded in this class delegates here, and calling
		// it again would recurse.
		super.onDataLoaded(resp);
	}

	protected void advancePage(MessageListResult resp) {
		currentPage++;
	}

	@Override
	protected String getCacheKey() {
		// Key under which the cached message list is stored.
		return "weishop_messages";
	}

	@Override
	protected ItemTemplate createItemTemplate(Cell c) {
		return new DefaultPageTemplate(getActivity());
	}

	@Override
	protected ItemAdapter createAdapter(Cell c) {
		return new FeedListAdapter(getActivity(), getPages(), new MessageListListener(this), 0, true);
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

	@Override
	protected boolean isCacheEnabled() {
		return true;
	}

	protected void openMessageLink(MessageItem msg, View clickView, int position) {
		// Messages without a URL do nothing when clicked.
		if (!TextUtils.isEmpty(msg.getUrl())) {
			Intent i = new Intent(getActivity(), WebViewActivity.class);
			i.putExtra("url", msg.getUrl());
			i.putExtra("title", msg.getTitle());
			startActivity(i);
		}
	}

}
