/*
 * Shows the feed for one brand tag twenty items per request, paged backwards by time. A refresh
 * sends max_time Long.MAX_VALUE, and a load-more sends the maxTime cursor. A FeedDetail given in
 * the "data" argument is shown once in place of the first request and sets the cursor. Clicking an
 * item opens FeedTopicOrBrandItemListActivity and hands over the current items and cursor through
 * that activity's static pendingDetail.
 */
package com.elvevik.fenvolin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.elvevik.fenvolin.activity.FeedTopicOrBrandItemListActivity;
import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.model.FeedDetail;
import com.elvevik.fenvolin.model.FeedItem;
import com.elvevik.fenvolin.model.TopicInfo;
import com.elvevik.fenvolin.net.FeedBrandLoader;
import com.elvevik.fenvolin.request.BaseRequest;
import com.elvevik.fenvolin.template.TemplateItem;
import com.elvevik.fenvolin.template.support.fragment.PageResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedBrandFragment extends FeedTBFragment {

    private String tag;
    /**
     * Paging cursor: timestamp of the oldest loaded page, Long.MAX_VALUE until a page or preloaded
     * data sets it.
     */
    private long maxTime = Long.MAX_VALUE;
    /**
     * Preloaded detail from the arguments; cleared after onDataLoaded shows it, so it is used only
     * once.
     */
    private FeedDetail feedData;

    @Override
    protected PageResult parseResponse(Object data, boolean refresh) {
        return createPageData((FeedDetail) data, refresh);
    }

    protected String getCacheKey() {
        // A fixed key, so every instance shares one cache entry whatever its tag.
        return "feed_brand_fragment";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tag = bundle.getString("tag");
            feedData = (FeedDetail) bundle.getSerializable("data");
        }

        super.onCreate(savedInstanceState);
    }

    public void onDataLoaded(List data) {
        // Preloaded data is shown without a request, and its timestamp becomes the cursor; with
        // none, or after it was used, a refresh is made.
        if (feedData != null) {
            onDataLoaded((Object) feedData);
            maxTime = feedData.timestamp;
            feedData = null;
        } else {
            refresh(true);
        }
    }

    private BaseRequest buildRequest(Message message, long time) {
        Map<String, String> reqParam = new HashMap<String, String>();
        reqParam.put("limit", "20");
        reqParam.put("max_time", String.valueOf(time));
        reqParam.put("min_time", String.valueOf(0));
        reqParam.put("tag", tag);

        return new FeedBrandLoader(getActivity(), reqParam, message);
    }

    @Override
    protected BaseRequest createRefreshRequest(Message message) {
        return buildRequest(message, Long.MAX_VALUE);
    }

    @Override
    protected BaseRequest createLoadMoreRequest(Message message) {
        return buildRequest(message, maxTime);
    }

    @Override
    protected void onItemsRefreshed(FeedDetail result) {
        // A refresh replaces the cursor outright.
        maxTime = result.timestamp;
    }

    @Override
    protected void onItemsAppended(FeedDetail result) {
        // Taking the minimum keeps the cursor from moving forward, e.g. cursor 500 with a response
        // timestamp 800 stays 500.
        maxTime = Math.min(maxTime, result.timestamp);
    }

    @Override
    protected PageResult createPageData(FeedDetail result, boolean refresh) {
        PageResult pageData = new PageResult();
        pageData.items = result.items;
        // An empty page ends paging.
        pageData.hasMore = (result.items != null) && (result.items.size() > 0);
        pageData.config = new TemplateConfig();
        return pageData;
    }

    @Override
    protected void onItemClick(TemplateItem item, View view, int position) {
        onFeedItemClick((FeedItem) item, view, position);
    }

    protected void onFeedItemClick(FeedItem item, View view, int position) {
        Intent intent = new Intent(getActivity(), FeedTopicOrBrandItemListActivity.class);
        // Set just before startActivity; FeedBrandItemListFragment.onCreate reads and clears it.
        // The detail carries the cursor so the next screen can keep paging.
        FeedTopicOrBrandItemListActivity.pendingDetail = buildResultData();
        intent.putExtra("tag", tag);
        intent.putExtra("type", 2);
        intent.putExtra("selected", position);
        startActivity(intent);
    }

    private FeedDetail buildResultData() {
        // Items come from the adapter's getItems, so the next screen starts with what this list
        // shows.
        List items = getAdapter().getItems();
        
        FeedDetail detail = new FeedDetail();
        TopicInfo topicInfo = new TopicInfo();
        detail.timestamp = maxTime;

        topicInfo.tag = tag;
        detail.topic = topicInfo;
        detail.items = items;
        return detail;
    }

    @Override
    protected void onLoadMoreFinished(Object data) {
        onItemsAppended((FeedDetail) data);
    }

    @Override
    protected void onRefreshed(Object data) {
        onItemsRefreshed((FeedDetail) data);
    }
}
