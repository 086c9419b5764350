/*
 * Shows the full list of a topic's feed items, opened from the topic grid with a tapped position.
 * onCreate takes the FeedDetail left in FeedTopicOrBrandItemListActivity.pendingDetail, clears
 * that static field and keeps the topic id it carries. initView then either shows those rows or
 * starts a refresh. Requests ask for 20 items with a max_time cursor and prefer the topic id over
 * the tag. Here the refresh hook resets the cursor and scrolls to the selected index, while the
 * load-more hook only lowers the cursor.
 */
package com.elvevik.fenvolin.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.elvevik.fenvolin.activity.FeedTopicOrBrandItemListActivity;
import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.model.FeedDetail;
import com.elvevik.fenvolin.request.FeedTopicLoader;
import com.elvevik.fenvolin.request.BaseRequest;
import com.elvevik.fenvolin.template.TemplateView;
import com.elvevik.fenvolin.template.support.fragment.PageResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedTopicItemListFragment extends BaseFeedListFragment implements CategoryCallback {
    private String tag;
    private String pageName = "item_topic_list_fragment";
    private String feedType = "feed";
    private long maxTime = Long.MAX_VALUE;
    private int selectedIndex;
    private FeedDetail pendingData;
    private String topicId;

    @Override
    protected PageResult parseResponse(Object data, boolean isRefresh) {
        return createPageData((FeedDetail) data, isRefresh);
    }

    @Override
    protected void onLoadMoreFinished(Object data) {
        // Load-more results go to onItemsRefreshed, which only lowers the cursor.
        onItemsRefreshed((FeedDetail) data);
    }

    @Override
    protected void onRefreshed(Object data) {
        // Refresh results go to onItemsAppended, which resets the cursor to the page timestamp and
        // scrolls to the chosen row.
        onItemsAppended((FeedDetail) data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            selectedIndex = bundle.getInt("selected");
            tag = bundle.getString("tag");
            FeedDetail pendingTopicInfo = FeedTopicOrBrandItemListActivity.pendingDetail;
            // Cleared at once, so only one fragment consumes the data and a later instance does
            // not pick up old rows.
            FeedTopicOrBrandItemListActivity.pendingDetail = null;
            if (pendingTopicInfo != null) {
                pendingData = pendingTopicInfo;
                // pendingData.topic must be non-null. The topic grid's buildTopicData always sets
                // it.
                topicId = pendingData.topic.id;
            }
        }
        super.onCreate(savedInstanceState);
    }

    public void onDataLoaded(List dataList) {
        if (pendingData != null) {
            // The handed-over cursor lets load-more continue where the grid stopped, instead of
            // starting again from the newest items.
            onDataLoaded((Object) pendingData);
            maxTime = pendingData.timestamp;
            pendingData = null;
        } else {
            refresh(true);
        }
    }

    public boolean isPullRefreshEnabled() {
        return true;
    }

    @Override
    protected String getPageName() {
        return pageName;
    }

    private BaseRequest buildRequest(Message caller, long endTime) {
        Map<String, String> query = new HashMap<String, String>();
        query.put("limit", "20");
        query.put("max_time", String.valueOf(endTime));
        query.put("min_time", "0");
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

    protected void onItemsRefreshed(FeedDetail data) {
        // The minimum keeps the cursor from rising. With maxTime 900, a page stamped 950 leaves it
        // at 900.
        maxTime = Math.min(maxTime, data.timestamp);
    }

    protected void onItemsAppended(FeedDetail data) {
        maxTime = data.timestamp;
        TemplateView template = getTemplateView();
        if (template != null) {
            // Header rows come before the items, so their count is added to the index. With
            // selection 3 and one header, the list moves to position 4.
            template.setSelection(selectedIndex + template.getHeaderCount());
        }
    }

    protected PageResult createPageData(FeedDetail data, boolean isRefresh) {
        PageResult result = new PageResult();
        // A non-empty page keeps load-more on; a null or empty page ends it.
        result.hasMore = data.items != null && data.items.size() > 0;
        result.items = data.items;
        result.config = new TemplateConfig();
        return result;
    }

    @Override
    protected String getEmptyText() {
        return "晒图还是空的哦";
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    protected boolean isHeaderEnabled() {
        return false;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public boolean isAtTop() {
        TemplateView template = getTemplateView();
        // Reports being at the top when the list is empty or not yet built. It does not check the
        // scroll offset.
        return template != null ? template.isEmpty() : true;
    }

    @Override
    protected boolean shouldResetList() {
        return true;
    }

    @Override
    public void initView(android.view.View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        onDataLoaded((List) null);
    }

    @Override
    protected String getListKey() {
        // Every instance uses the key "feed", whatever the topic.
        return feedType;
    }
}
