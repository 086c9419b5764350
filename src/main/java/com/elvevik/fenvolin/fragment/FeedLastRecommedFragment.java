/*
 * Shows a paged list of recommended users under a header of invite buttons, loaded through
 * RecommendRequest. parseResponse turns each result into the PageResult the base list shows, while
 * onRefreshed and onLoadMoreFinished fold the result's time range into latestTime and oldestTime
 * and keep its topic and sourceId. Load-more requests start from oldestTime, so that range must be
 * current before the next request is built. showShareDialog opens a ShareDialog whose pick comes
 * back through onShareItemSelected and becomes a ShareContent sent over the matching ShareChannel,
 * and only once a topic is known.
 */
package com.elvevik.fenvolin.fragment;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.CityFriendActivity;
import com.elvevik.fenvolin.dialog.ShareDialog;
import com.elvevik.fenvolin.dialog.ShareDialogListener;
import com.elvevik.fenvolin.dialog.ShareItem;
import com.elvevik.fenvolin.template.TemplateConfig;
import org.json.JSONObject;
import com.elvevik.fenvolin.request.BaseRequest;
import com.elvevik.fenvolin.request.RecommendRequest;
import com.elvevik.fenvolin.request.RecommendResult;
import com.elvevik.fenvolin.share.ShareChannel;
import com.elvevik.fenvolin.share.ShareChannelFactory;
import com.elvevik.fenvolin.share.ShareContent;
import com.elvevik.fenvolin.template.TemplateView;
import com.elvevik.fenvolin.template.support.fragment.PageResult;
import com.elvevik.fenvolin.util.CacheUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedLastRecommedFragment extends UserListFragment implements ShareDialogListener {

	/**
	 * Newest and oldest item times seen since the last refresh; 0 means no page with items has
	 * been seen yet.
	 */
	private long latestTime = 0;
	private long oldestTime = 0;
	/**
	 * Topic and source id copied from the latest result; shareToChannel reads them and shares
	 * nothing while topic is empty.
	 */
	private String topic;
	private String sourceId;
	/**
	 * Used as hasMore for refreshed pages; starts true and is set true again by each non-empty
	 * load-more page.
	 */
	private boolean hasMore = true;


	@Override
	protected PageResult parseResponse(Object data, boolean refresh) {
		return buildPageResult((RecommendResult)data, refresh);
	}

	@Override
	protected void onRefreshed(Object data) {
		RecommendResult result = (RecommendResult)data;
		refresh(result);
	}

	@Override
	protected void onLoadMoreFinished(Object data) {
		RecommendResult result = (RecommendResult)data;
		loadMore(result);
	}

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.feed_list_last_recommod, null);
	}

	@Override
	public void initView(View view, Bundle savedInstanceState) {
		super.initView(view, savedInstanceState);
		// Passing null skips the cached-items branch of onDataReceived, so the view starts by
		// calling the base refresh(boolean) with true.
		onDataReceived(null);
	}


	protected void refresh(RecommendResult result) {
		applyResult(result, true);
	}

	protected void loadMore(RecommendResult result) {
		applyResult(result, false);
	}

	protected int getListType() {
		return 2;
	}

	private void applyResult(RecommendResult result, boolean isRefresh) {
		//如果是刷新，重置时间范围
		if (isRefresh) {
			// A refresh replaces the list, so the range is rebuilt from this page alone instead of
			// stretching the old one.
			latestTime = 0;
			oldestTime = 0;
		}

		// A null or empty item list leaves both times unchanged, so the next load more still
		// starts from the last oldest time seen.
		boolean datastatus = result.items != null && result.items.size() > 0;
		// 0 counts as unset: the first non-empty page sets each time directly, and later pages
		// widen the range. For example, pages spanning 500–900 and then 200–480 leave latestTime
		// 900 and oldestTime 200.
		if (datastatus) {
			// 更新最新时间点
			latestTime = latestTime == 0 ? result.maxTime : Math.max(result.maxTime, latestTime);
			// 更新最旧时间点
			oldestTime = oldestTime == 0 ? result.minTime : Math.min(result.minTime, oldestTime);
		}
		// 加载更多且有数据时，允许继续加载
		if (!isRefresh && datastatus) {
			hasMore = true;
		}
		// Copied even when the page is empty, so a result without a topic turns sharing off until
		// a later page brings one.
		this.topic = result.topic;
		this.sourceId = result.sourceId;
	}

	protected PageResult buildPageResult(RecommendResult result, boolean isRefresh) {
		PageResult fr = new PageResult();
		fr.items = result.items;

		fr.config = new TemplateConfig();

		// A load-more page reports more only if it holds items, so an empty page stops paging; a
		// refresh reports the stored flag instead.
		if (!isRefresh) {
			fr.hasMore = result.items != null && result.items.size() > 0;
		} else {
			fr.hasMore = hasMore;
		}
		return fr;
	}

	@Override
	protected BaseRequest createRefreshRequest(Message callback) {
		return buildRequest(callback, false);
	}

	@Override
	protected BaseRequest createLoadMoreRequest(Message callback) {
		return buildRequest(callback, true);
	}

	private BaseRequest buildRequest(Message callback, boolean nextPage) {
		// Refresh asks for everything up to Long.MAX_VALUE, and load more only for items up to
		// oldestTime, the bottom of what is shown. The lower bound is 0 either way, and each
		// request asks for 10.
		long max_time = nextPage ? oldestTime : Long.MAX_VALUE;
		long min_time = 0;
		Map<String, String> params = new HashMap<String, String>();
		params.put("limit", "10");
		params.put("min_time", String.valueOf(min_time));
		params.put("max_time", String.valueOf(max_time));

		return new RecommendRequest(getActivity(), params, callback);
	}

	@Override
	protected void onTemplateReady(TemplateView headerView) {
		super.onTemplateReady(headerView);
		// The header is added once the template view exists, and its buttons get their listener
		// right after it is inflated.
		View v = LayoutInflater.from(getActivity()).inflate(R.layout.feed_last_recommed_head, null);
		headerView.addHeaderView(v);
		bindShareButtons(v);
	}

	private void bindShareButtons(View v) {
		// One listener, handed this fragment, serves all three header buttons.
		ShareButtonListener listener = new ShareButtonListener(this);
		v.findViewById(R.id.last_recomment_head_weixin_head).setOnClickListener(listener);
		v.findViewById(R.id.last_recomment_head_qq_head).setOnClickListener(listener);
		v.findViewById(R.id.last_recomment_head_city_head).setOnClickListener(listener);
	}


	@Override
	protected boolean isLoadMoreEnabled() {
		return true;
	}

	protected boolean isEmptyViewEnabled() {
		return true;
	}

	protected boolean isCacheEnabled() {
		return true;
	}

	@Override
	protected boolean isRefreshEnabled() {
		return true;
	}

	protected String getListKey() {
		return "shai_recommed_user";
	}

	/**
	 * Cached or handed-in items are wrapped in a RecommendResult carrying the current time range
	 * and loaded as if they were a response. Null or empty data triggers a network refresh
	 * instead.
	 */
	public void onDataReceived(List data) {
		if (data != null && data.size() > 0) {
			RecommendResult dr = new RecommendResult();
			dr.items = data;
			dr.maxTime = latestTime;
			dr.minTime = oldestTime;
			onDataLoaded((Object) dr);
		} else {
			refresh(true);
		}
	}

	final void openCityFriends() {
		Intent intent = new Intent(getActivity(), CityFriendActivity.class);
		startActivity(intent);
	}

	/**
	 * Each of the two recognized buttons gets its own pair of options. The dialog reports the pick
	 * back through onShareItemSelected on this fragment.
	 */
	final void showShareDialog(int id) {
		ShareItem[] options = null;
		if (R.id.last_recomment_head_weixin_head == id) {
			options = new ShareItem[] {
							new ShareItem(4, 0, "邀请朋友圈好友"),
							new ShareItem(3, 0, "邀请微信好友"), };
		} else if (R.id.last_recomment_head_qq_head == id) {
			options = new ShareItem[] { new ShareItem(2, 0, "邀请QQ空间好友"),
					new ShareItem(1, 0, "邀请QQ好友"), };
		}
		ShareDialog dialog = new ShareDialog(getActivity(), options, this);
		dialog.show();
	}

	@Override
	public void onShareItemSelected(int id) {
		// 选项编号转换为分享渠道
		switch (id) {
		// Ids outside 1–4 match no case and share nothing; for example, option 3 goes to channel
		// 1.
		case 1:
			shareToChannel(3);
			break;
		case 2:
			shareToChannel(4);
			break;
		case 3:
			shareToChannel(1);
			break;
		case 4:
			shareToChannel(2);
			break;
		}
	}

	/**
	 * Shares only when the factory returns a channel and a topic has been received. Title and text
	 * come from the cached reco_friend JSON, and each one that is missing or empty there falls
	 * back to the built-in default.
	 */
	private void shareToChannel(int channelId) {
		ShareChannelFactory factory = new ShareChannelFactory();
		ShareChannel shareChannel = factory.create(channelId);

		if(shareChannel != null) {
			if(!TextUtils.isEmpty(topic)) {
				JSONObject info = CacheUtil.getJson(getActivity(), "reco_friend");
				ShareContent content = new ShareContent();
				content.id = sourceId;
				content.source = topic;
				if(info != null) {
					content.content = TextUtils.isEmpty(info.optString("content")) ? "这里玩晒图超有趣！要不要来和我一起玩>>>>": info.optString("content");
					content.title = TextUtils.isEmpty(info.optString("title")) ? "推荐一个经常用的App给你": info.optString("title");
				}else {
					content.title = "推荐一个经常用的App给你";
					content.content = "这里玩晒图超有趣！要不要来和我一起玩>>>>";
				}

				// The link is left empty, and the launcher icon serves as both the full image and
				// the thumbnail.
				content.url = "";
				content.type = "web";
				content.thumbBitmap = content.bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
				shareChannel.share(getActivity(), content);
			}
		}
	}
}
