/*
 * Shows one feed, chosen by an id argument, as a one-row list on the shared feed-list base. Both
 * refresh and load-more build the same FeedDetailRequest. Load-more is disabled and hasMore is
 * always false, so only refreshes fetch. View setup starts a refresh directly because caching is
 * off, and a successful delete closes the activity.
 */
package com.elvevik.fenvolin.fragment;

import android.os.Bundle;
import android.os.Message;

import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.request.FeedDetailData;
import com.elvevik.fenvolin.request.FeedDetailRequest;
import com.elvevik.fenvolin.request.BaseRequest;
import com.elvevik.fenvolin.template.support.fragment.PageResult;

import java.util.ArrayList;
import java.util.List;

public class FeedDetailFragment2 extends BaseFeedListFragment {
    /**
     * Read from the "id" argument in onCreate; every request uses it to fetch the feed.
     */
    private String feedId;

    @Override
    protected PageResult parseResponse(Object data, boolean isRefresh) {
        return toResult((FeedDetailData) data, isRefresh);
    }


    @Override
    protected void onLoadMoreFinished(Object data) {
        FeedDetailData feedData = (FeedDetailData) data;
        // onLoadedMore is an empty hook here, left for subclasses.
        onLoadedMore(feedData);
    }

    @Override
    protected void onRefreshed(Object data) {
        FeedDetailData feeddetailData = (FeedDetailData) data;
        // The FeedDetailData static type selects the typed overload below, not this method again,
        // so there is no recursion.
        onRefreshed(feeddetailData);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment must be created with an arguments bundle. It is read before super.onCreate
        // so feedId is set before the base class sets up.
        Bundle args = getArguments();
        feedId = args.getString("id");
        super.onCreate(savedInstanceState);
    }

    public boolean isFeedActionEnabled() {
        return true;
    }

    protected String getCacheKey() {
        return null;
    }

    public void onCacheLoaded(List newItems) {
        refresh(true);
    }

    private BaseRequest createRequest(Message msg) {
        return new FeedDetailRequest(getActivity(), msg, feedId);
    }

    @Override
    protected BaseRequest createRefreshRequest(Message msg) {
        return createRequest(msg);
    }

    @Override
    protected BaseRequest createLoadMoreRequest(Message msg) {
        return createRequest(msg);
    }

    protected PageResult toResult(FeedDetailData data, boolean isRefresh) {
        PageResult r = new PageResult();
        // Paging is switched off outright, since a detail response holds a single feed.
        r.hasMore = false;
        List list = new ArrayList();
        // The single feed is wrapped in a list so the list-based base class can render it as one
        // row.
        list.add(data.feed);
        r.items = list;
        r.config = new TemplateConfig();
        return r;
    }


    protected void onRefreshed(FeedDetailData data) {
    }

    protected void onLoadedMore(FeedDetailData data) {
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean shouldResetList() {
        return true;
    }

    @Override
    public void initView(android.view.View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Caching is off, so this call goes straight to refresh(true) for the first load.
        onCacheLoaded(null);
    }

    protected boolean isCacheEnabled() {
        return false;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    protected void onDeleteSuccess() {
        super.onDeleteSuccess();
        // After the base class handles the delete, the hosting activity closes, since the only
        // feed shown is gone.
        getActivity().finish();
    }

    @Override
    protected String getListKey() {
        // "feeddetail" keeps this list apart from the home list's "feed" key.
        return "feeddetail";
    }
}
