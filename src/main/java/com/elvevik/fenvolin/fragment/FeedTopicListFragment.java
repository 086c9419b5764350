package com.elvevik.fenvolin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.elvevik.fenvolin.activity.FeedTopicOrBrandPolyActivity;
import com.elvevik.fenvolin.model.Cell;
import com.elvevik.fenvolin.model.TopicInfo;
import com.elvevik.fenvolin.request.Request;
import com.elvevik.fenvolin.request.TopicListData;
import com.elvevik.fenvolin.request.TopicListRequest;
import com.elvevik.fenvolin.template.DefaultPageTemplate;
import com.elvevik.fenvolin.fragment.FeedListTemplate;
import com.elvevik.fenvolin.template.ItemAdapter;
import com.elvevik.fenvolin.template.ListItem;
import com.elvevik.fenvolin.template.adapter.FeedListAdapter;
import com.elvevik.fenvolin.template.support.fragment.FragmentResult;
import com.elvevik.fenvolin.template.support.fragment.TemplateFragmentImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Topic list, paged backwards in time, 10 topics per request; a tap opens that topic's feed.
 */
public class FeedTopicListFragment extends TemplateFragmentImpl {
    /**
     * Long.MAX_VALUE means no upper time bound until a page has been received.
     */
    private long maxTime = Long.MAX_VALUE;

    @Override
    protected FragmentResult buildPage(Object data, boolean isRefresh) {
        return createPageData((TopicListData) data, isRefresh);
    }

    @Override
    protected void onItemClick(ListItem item, View view, int position) {
        openTopicDetail((TopicInfo) item, view, position);
    }

    @Override
    protected void onDataUpdated(Object data) {
        onTopicsAppended((TopicListData) data);
    }

    @Override
    protected void onDataRemoved(Object data) {
        onTopicsRefreshed((TopicListData) data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean isPullRefreshEnabled() {
        return true;
    }

    @Override
    public void onDataLoaded(List list) {
        // A non-empty list is wrapped with the current cursor and shown directly; otherwise the
        // topics are fetched.
        if (list != null && list.size() > 0) {
            TopicListData data = new TopicListData();
            data.maxTime = maxTime;
            data.topics = list;
            fillData(data);
        } else {
            loadData(true);
        }
    }

    protected void onTopicsRefreshed(TopicListData data) {
        // A refresh takes the server's time as is.
        maxTime = data.maxTime;
    }

    protected void onTopicsAppended(TopicListData data) {
        // An append only moves the cursor earlier: maxTime 300 and page time 250 give 250.
        maxTime = Math.min(maxTime, data.maxTime);
    }

    protected FragmentResult createPageData(TopicListData data, boolean isRefresh) {
        FragmentResult result = new FragmentResult();
        // hasMore is true for any non-empty page, so paging ends on the first empty one.
        result.hasMore = data.topics != null && data.topics.size() > 0;
        result.items = data.topics;
        result.cell = new Cell();
        return result;
    }

    @Override
    protected Request createRequest(Message caller) {
        return buildRequest(caller, Long.MAX_VALUE);
    }

    @Override
    protected Request createLoadMoreRequest(Message caller) {
        return buildRequest(caller, maxTime);
    }

    private Request buildRequest(Message caller, long endTime) {
        Map<String, String> query = new HashMap<String, String>();
        query.put("limit", "10");
        // The time is sent unconverted; min_time 0 sets no lower bound.
        query.put("max_time", endTime + "");
        query.put("min_time", "0");
        return new TopicListRequest(getActivity(), query, caller);
    }

    @Override
    protected FeedListTemplate createContentView(Cell cell) {
        FeedListTemplate template = new DefaultPageTemplate(getActivity());
        template.getContentView().setBackgroundResource(2131361820);
        return template;
    }

    @Override
    protected ItemAdapter createAdapter(Cell cell) {
        return new FeedListAdapter(getActivity(), getItemList(), new BannerRefreshListener(this), 0, isPullRefreshEnabled());
    }

    protected void openTopicDetail(TopicInfo topic, View view, int position) {
        // The base click handling runs before the topic screen is opened.
        super.onItemClick(topic, view, position);
        Intent intent = new Intent(getActivity(), FeedTopicOrBrandPolyActivity.class);
        intent.putExtra("topic_id", topic.id);
        intent.putExtra("tag", topic.tag);
        intent.putExtra("type", 3);
        startActivity(intent);
    }

    @Override
    protected boolean isHeaderEnabled() {
        // Unlike the feed fragments, this list enables its header.
        return true;
    }

    @Override
    protected boolean isRefreshable() {
        return true;
    }

    @Override
    protected boolean isLoadable() {
        return true;
    }

    @Override
    protected String getPageName() {
        return "feed_topic_list";
    }
}
