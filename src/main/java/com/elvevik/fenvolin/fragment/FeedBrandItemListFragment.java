/*
 * Shows the full item list for a brand tag, opened from FeedBrandFragment. onCreate takes the
 * FeedDetail left in FeedTopicOrBrandItemListActivity.pendingDetail and clears it. initView then
 * calls onDataLoaded(null), which shows that detail once or else refreshes from the server. Paging
 * matches FeedBrandFragment: twenty per request with a max_time cursor that only moves back. After
 * a refresh the list scrolls to the "selected" position.
 */
package com.elvevik.fenvolin.fragment;

import android.os.Bundle;
import android.os.Message;

import com.elvevik.fenvolin.activity.FeedTopicOrBrandItemListActivity;
import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.model.FeedDetail;
import com.elvevik.fenvolin.net.FeedBrandLoader;
import com.elvevik.fenvolin.request.BaseRequest;
import com.elvevik.fenvolin.template.TemplateView;
import com.elvevik.fenvolin.template.support.fragment.PageResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedBrandItemListFragment extends BaseFeedListFragment implements CategoryCallback {

	/**
	 * Item position to scroll to after a refresh; Bundle.getInt gives 0 when "selected" is
	 * missing.
	 */
	private int selectedIndex;
	private FeedDetail feedData;

	
	private String tag;
	private long maxTime = Long.MAX_VALUE;
    /**
     * Returned by getListKey.
     */
    private String feedType = "feed";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            selectedIndex = bundle.getInt("selected");
            tag = bundle.getString("tag");
            FeedDetail detail = FeedTopicOrBrandItemListActivity.pendingDetail;
            // Cleared right after reading, so one handover reaches only one fragment; a fragment
            // that finds nothing pending loads from the server instead.
            FeedTopicOrBrandItemListActivity.pendingDetail = null;
            if (detail != null) {
                feedData = detail;
            }
        }

        super.onCreate(savedInstanceState);
    }
	
    @Override
    protected PageResult parseResponse(Object data, boolean refresh) {
        return buildPageResult((FeedDetail) data, refresh);
    }

    @Override
    protected void onLoadMoreFinished(Object data) {
        updateLoadMoreCursor((FeedDetail) data);
    }

    @Override
    protected void onRefreshed(Object data) {
        applyRefreshResult((FeedDetail) data);
    }
	
    public void onDataLoaded(List data) {
        // Handed-over data is shown without a request, and its timestamp continues the cursor from
        // the previous screen.
        if (feedData != null) {
            onDataLoaded((Object) feedData);
            maxTime = feedData.timestamp;
            feedData = null;
        } else {
            refresh(true);
        }
	}

	protected String getCacheKey() {
		return "item_brand_list_fragment";
	}
	
    public boolean isCacheEnabled() {
        return true;
    }
	
	private BaseRequest buildRequest(Message message, long time) {
		Map<String, String> reqParam = new HashMap<String, String>();
    	reqParam.put("limit", "20");
    	reqParam.put("max_time", String.valueOf(time));
    	reqParam.put("min_time", "0");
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
	
    protected void updateLoadMoreCursor(FeedDetail result) {
        // The minimum keeps the cursor moving only back in time.
        maxTime = Math.min(maxTime, result.timestamp);
    }

    protected void applyRefreshResult(FeedDetail result) {
        maxTime = result.timestamp;
        
		TemplateView page = getTemplateView();
		if (page != null) {
			// List positions include header rows, e.g. selectedIndex 3 with one header scrolls to
			// 4.
			page.setSelection(selectedIndex + page.getHeaderCount());
		}
    }

    protected PageResult buildPageResult(FeedDetail response, boolean refresh) {
        PageResult result = new PageResult();
        List items = response.items;
        // An empty page ends paging.
        result.hasMore = (items != null) && (items.size() > 0);
        result.items = response.items;
        result.config = new TemplateConfig();
        return result;
    }
	
    protected String getEmptyText() {
        return "晒图还是空的哦";
    }
    
    @Override
    protected boolean isRefreshEnabled() {
    	return true;
    }

    protected boolean hasFooter() {
        return false;
    }
    
    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }
    
    @Override
    public boolean isAtTop() {
        TemplateView page = getTemplateView();
        // The list counts as at the top when it cannot scroll further up; with no template view it
        // also counts as at the top.
        return page != null ? !page.getView().canScrollVertically(-1) : true;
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
        return feedType;
    }
}
