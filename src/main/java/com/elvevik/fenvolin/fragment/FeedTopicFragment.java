/*
 * Lists the feed items of one topic, found by id or by tag, and pages back through them by time.
 * onCreate reads the tag, the id and an optional preloaded FeedDetail from the arguments. When
 * that detail is present, the first screen is filled from it; otherwise a refresh is requested.
 * Refresh requests have no upper time bound, while load-more requests use maxTime, which the
 * refresh and append hooks update from each page's timestamp. Tapping an item passes the current
 * rows and cursor to the item list activity through a static field before starting it.
 */
package com.elvevik.fenvolin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.elvevik.fenvolin.activity.FeedTopicOrBrandItemListActivity;
import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.model.FeedDetail;
import com.elvevik.fenvolin.model.FeedItem;
import com.elvevik.fenvolin.model.TopicInfo;
import com.elvevik.fenvolin.request.FeedTopicLoader;
import com.elvevik.fenvolin.request.BaseRequest;
import com.elvevik.fenvolin.template.TemplateItem;
import com.elvevik.fenvolin.template.support.fragment.PageResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedTopicFragment extends FeedTBFragment {
    private String tag;
    private String topicId;
    /**
     * Paging cursor sent as max_time on load-more. It starts unbounded, a refresh sets it, and
     * appends only lower it.
     */
    private long maxTime = Long.MAX_VALUE;
    private FeedDetail topicData;

    @Override
    protected PageResult parseResponse(Object data, boolean isRefresh) {
        return createPageData((FeedDetail) data, isRefresh);
    }

    @Override
    protected void onItemClick(TemplateItem item, View view, int position) {
        openItemList((FeedItem) item, view, position);
    }

    @Override
    protected void onLoadMoreFinished(Object data) {
        onItemsAppended((FeedDetail) data);
    }

    @Override
    protected void onRefreshed(Object data) {
        onItemsRefreshed((FeedDetail) data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tag = bundle.getString("tag");
            topicId = bundle.getString("id");
            topicData = (FeedDetail) bundle.getSerializable("data");
        }
        // The arguments are read before super.onCreate, so the fields are already set when the
        // base setup runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getPageName() {
        return "feed_topic_fragment";
    }

    public void onDataLoaded(List list) {
        if (topicData != null) {
            maxTime = topicData.timestamp;
            // Fills the list through the base overload that takes an Object, then clears the field
            // so a later call fetches from the network instead.
            onDataLoaded((Object) topicData);
            topicData = null;
        } else {
            refresh(true);
        }
    }

    private BaseRequest buildRequest(Message caller, long endTime) {
        Map<String, String> query = new HashMap<String, String>();
        query.put("limit", "20");
        query.put("max_time", String.valueOf(endTime));
        query.put("min_time", String.valueOf(0));
        // A non-empty topic id takes precedence. The tag is sent only when the id is null or
        // empty.
        if (topicId != null && !TextUtils.isEmpty(topicId)) {
            query.put("topic_id", topicId);
        } else {
            query.put("tag", tag);
        }
        return new FeedTopicLoader(getActivity(), query, caller);
    }

    @Override
    protected BaseRequest createRefreshRequest(Message caller) {
        return buildRequest(caller, Long.MAX_VALUE);
    }

    @Override
    protected BaseRequest createLoadMoreRequest(Message caller) {
        return buildRequest(caller, maxTime);
    }

    @Override
    protected void onItemsRefreshed(FeedDetail items) {
        maxTime = items.timestamp;
    }

    @Override
    protected void onItemsAppended(FeedDetail items) {
        // Taking the minimum keeps the cursor from moving forward. With maxTime 1000, a page
        // stamped 800 moves it to 800, while a page stamped 1200 leaves it at 1000.
        maxTime = Math.min(maxTime, items.timestamp);
    }

    @Override
    protected PageResult createPageData(FeedDetail items, boolean isRefresh) {
        PageResult result = new PageResult();
        result.items = items.items;
        // A missing or empty page ends load-more. Any non-empty page, even one shorter than the
        // limit of 20, lets another request go out.
        result.hasMore = items.items != null && items.items.size() > 0;
        result.config = new TemplateConfig();
        return result;
    }

    protected void openItemList(FeedItem item, View view, int position) {
        // The detail travels in a static field rather than in the intent. The receiving fragment
        // reads the field and sets it back to null.
        FeedTopicOrBrandItemListActivity.pendingDetail = buildTopicData();
        Intent intent = new Intent(getActivity(), FeedTopicOrBrandItemListActivity.class);
        intent.putExtra("tag", tag);
        intent.putExtra("type", 3);
        intent.putExtra("selected", position);
        startActivity(intent);
    }

    private FeedDetail buildTopicData() {
        // Only the tag is copied into the topic. The cursor goes along with the rows so the item
        // list's load-more continues from the same point.
        List items = getAdapter().getItems();
        FeedDetail data = new FeedDetail();
        TopicInfo topicInfo = new TopicInfo();
        data.timestamp = maxTime;
        topicInfo.tag = tag;
        data.topic = topicInfo;
        data.items = items;
        return data;
    }
}
