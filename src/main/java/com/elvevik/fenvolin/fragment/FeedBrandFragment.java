package com.elvevik.fenvolin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.elvevik.fenvolin.activity.FeedTopicOrBrandItemListActivity;
import com.elvevik.fenvolin.model.Cell;
import com.elvevik.fenvolin.model.FeedDetail;
import com.elvevik.fenvolin.model.FeedItem;
import com.elvevik.fenvolin.model.TopicInfo;
import com.elvevik.fenvolin.net.FeedBrandLoader;
import com.elvevik.fenvolin.net.Request;
import com.elvevik.fenvolin.template.ListItem;
import com.elvevik.fenvolin.template.support.fragment.FragmentResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Items for one tag, paged backwards by a max_time cursor, 20 per request.
 */
public class FeedBrandFragment extends FeedTBFragment {

    private String tag;
    /**
     * Long.MAX_VALUE means no upper bound, i.e. the newest items.
     */
    private long maxTime = Long.MAX_VALUE;
    private FeedDetail feedData;

    @Override
    protected FragmentResult parseResponse(Object data, boolean refresh) {
        return createPageData((FeedDetail) data, refresh);
    }

    @Override
    protected String getCacheKey() {
        return "feed_brand_fragment";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tag = bundle.getString("tag");
            // Items passed in "data" are shown instead of a first network load.
            feedData = (FeedDetail) bundle.getSerializable("data");
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDataLoaded(List data) {
        // The passed-in items are shown only once; clearing them sends later loads to the network.
        // The cursor continues from their timestamp.
        if (feedData != null) {
            showResult(feedData);
            maxTime = feedData.timestamp;
            feedData = null;
        } else {
            refreshData(true);
        }
    }

    private Request buildRequest(Message message, long time) {
        Map<String, String> reqParam = new HashMap<String, String>();
        reqParam.put("limit", "20");
        reqParam.put("max_time", String.valueOf(time));
        reqParam.put("min_time", String.valueOf(0));
        reqParam.put("tag", tag);

        return new FeedBrandLoader(getActivity(), reqParam, message);
    }

    @Override
    protected Request createRefreshRequest(Message message) {
        return buildRequest(message, Long.MAX_VALUE);
    }

    @Override
    protected Request createLoadMoreRequest(Message message) {
        return buildRequest(message, maxTime);
    }

    @Override
    protected void onItemsRefreshed(FeedDetail result) {
        // Refresh restarts the cursor from the response.
        maxTime = result.timestamp;
    }

    @Override
    protected void onItemsAppended(FeedDetail result) {
        // Appends only move the cursor backwards: 900 then 700 gives 700, and a later 800 keeps
        // 700.
        maxTime = Math.min(maxTime, result.timestamp);
    }

    @Override
    protected FragmentResult createPageData(FeedDetail result, boolean refresh) {
        FragmentResult pageData = new FragmentResult();
        pageData.items = result.items;
        pageData.hasItems = (result.items != null) && (result.items.size() > 0);
        pageData.cell = new Cell();
        return pageData;
    }

    @Override
    protected void onItemClick(ListItem item, View view, int position) {
        onFeedItemClick((FeedItem) item, view, position);
    }

    protected void onFeedItemClick(FeedItem item, View view, int position) {
        Intent intent = new Intent(getActivity(), FeedTopicOrBrandItemListActivity.class);
        // The current list goes through a static field. FeedBrandItemListFragment reads it in
        // onCreate and clears it.
        FeedTopicOrBrandItemListActivity.pendingDetail = buildResultData();
        intent.putExtra("tag", tag);
        intent.putExtra("type", 2);
        intent.putExtra("selected", position);
        startActivity(intent);
    }

    private FeedDetail buildResultData() {
        // Needs the list adapter to exist, so this is only reached after the list has been built.
        List items = getListAdapter().getItems();
        
        FeedDetail detail = new FeedDetail();
        TopicInfo topicInfo = new TopicInfo();
        // Carries the cursor so the next screen's load more continues where this list stopped.
        detail.timestamp = maxTime;

        topicInfo.tag = tag;
        detail.info = topicInfo;
        detail.items = items;
        return detail;
    }

    @Override
    protected void onLoadMoreData(Object data) {
        onItemsAppended((FeedDetail) data);
    }

    @Override
    protected void onRefreshData(Object data) {
        onItemsRefreshed((FeedDetail) data);
    }
}
