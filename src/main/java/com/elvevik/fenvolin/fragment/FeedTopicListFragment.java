/*
 * Shows a grid of topics and opens a topic's feed when one is tapped. Pages come as TopicListData
 * with ten topics per request and walk back in time with a max_time cursor. A refresh sets the
 * cursor, and load-more only lowers it. initView passes null to onDataLoaded, which then starts a
 * refresh; a non-empty list would instead be wrapped with the current cursor and shown directly.
 * The click hook casts the row to TopicInfo and starts FeedTopicOrBrandPolyActivity with its id
 * and tag.
 */
package com.elvevik.fenvolin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.elvevik.fenvolin.activity.FeedTopicOrBrandPolyActivity;
import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.model.TopicInfo;
import com.elvevik.fenvolin.request.BaseRequest;
import com.elvevik.fenvolin.request.TopicListData;
import com.elvevik.fenvolin.request.TopicListRequest;
import com.elvevik.fenvolin.template.ContentTemplate;
import com.elvevik.fenvolin.template.TemplateView;
import com.elvevik.fenvolin.template.ItemList;
import com.elvevik.fenvolin.template.TemplateItem;
import com.elvevik.fenvolin.template.adapter.ImageGridAdapter;
import com.elvevik.fenvolin.template.support.fragment.PageResult;
import com.elvevik.fenvolin.template.support.fragment.TemplateFragmentImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedTopicListFragment extends TemplateFragmentImpl {
    private long maxTime = Long.MAX_VALUE;

    @Override
    protected PageResult parseResponse(Object data, boolean isRefresh) {
        return createPageData((TopicListData) data, isRefresh);
    }

    @Override
    protected void onItemClick(TemplateItem item, View view, int position) {
        openTopicDetail((TopicInfo) item, view, position);
    }

    @Override
    protected void onLoadMoreFinished(Object data) {
        onTopicsAppended((TopicListData) data);
    }

    @Override
    protected void onRefreshed(Object data) {
        onTopicsRefreshed((TopicListData) data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public boolean isPullRefreshEnabled() {
        return true;
    }

    public void onDataLoaded(List list) {
        // Null and empty lists are treated alike and fall through to a network refresh.
        if (list != null && list.size() > 0) {
            TopicListData data = new TopicListData();
            // The wrapper carries the current cursor, which is still Long.MAX_VALUE if no page has
            // arrived yet.
            data.maxTime = maxTime;
            data.topics = list;
            onDataLoaded((Object) data);
        } else {
            refresh(true);
        }
    }

    protected void onTopicsRefreshed(TopicListData data) {
        // A refresh replaces the cursor with the time reported by the newest page.
        maxTime = data.maxTime;
    }

    protected void onTopicsAppended(TopicListData data) {
        // The minimum stops a later page with a newer time from raising the cursor: 500 followed
        // by 700 leaves 500.
        maxTime = Math.min(maxTime, data.maxTime);
    }

    protected PageResult createPageData(TopicListData data, boolean isRefresh) {
        PageResult result = new PageResult();
        // Any non-empty page, even one with fewer than ten topics, allows another load-more. Only
        // a null or empty page ends it.
        result.hasMore = data.topics != null && data.topics.size() > 0;
        result.items = data.topics;
        result.config = new TemplateConfig();
        return result;
    }

    @Override
    protected BaseRequest createRefreshRequest(Message caller) {
        return buildRequest(caller, Long.MAX_VALUE);
    }

    @Override
    protected BaseRequest createLoadMoreRequest(Message caller) {
        return buildRequest(caller, maxTime);
    }

    private BaseRequest buildRequest(Message caller, long endTime) {
        Map<String, String> query = new HashMap<String, String>();
        query.put("limit", "10");
        // String concatenation gives the decimal form, so a refresh sends 9223372036854775807.
        query.put("max_time", endTime + "");
        query.put("min_time", "0");
        return new TopicListRequest(getActivity(), query, caller);
    }

    @Override
    protected TemplateView createTemplateView(TemplateConfig cell) {
        TemplateView template = new ContentTemplate(getActivity());
        template.getView().setBackgroundResource(2131361820);
        return template;
    }

    @Override
    protected ItemList createAdapter(TemplateConfig cell) {
        return new ImageGridAdapter(getActivity(), new BannerRefreshListener(this), 0, getPath());
    }

    protected void openTopicDetail(TopicInfo topic, View view, int position) {
        // The base click handling runs first. The activity is then started with type 3, the same
        // type the topic feed passes when it opens its item list.
        super.onItemClick(topic, view, position);
        Intent intent = new Intent(getActivity(), FeedTopicOrBrandPolyActivity.class);
        intent.putExtra("topic_id", topic.id);
        intent.putExtra("tag", topic.tag);
        intent.putExtra("type", 3);
        startActivity(intent);
    }

    protected boolean isHeaderEnabled() {
        // Unlike the feed fragments, this list turns its header on.
        return true;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean shouldResetList() {
        return true;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        onDataLoaded((List) null);
    }

    @Override
    protected String getPageName() {
        return "feed_topic_list";
    }
}
