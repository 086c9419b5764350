package com.elvevik.fenvolin.fragment;

import android.os.Bundle;
import android.os.Message;

import com.elvevik.fenvolin.model.Cell;
import com.elvevik.fenvolin.request.FeedDetailData;
import com.elvevik.fenvolin.request.FeedDetailRequest;
import com.elvevik.fenvolin.request.Request;
import com.elvevik.fenvolin.template.support.fragment.FragmentResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one feed by id. The list always holds exactly that one item and never pages.
 */
public class FeedDetailFragment2 extends BaseFeedListFragment {
    private String feedId;

    @Override
    protected FragmentResult createResult(Object data, boolean isRefresh) {
        return toResult((FeedDetailData) data, isRefresh);
    }


    @Override
    protected void onLoadMoreSuccess(Object data) {
        FeedDetailData feedData = (FeedDetailData) data;
        onLoadedMore(feedData);
    }

    @Override
    protected void onRefreshSuccess(Object data) {
        FeedDetailData feeddetailData = (FeedDetailData) data;
        onRefreshed(feeddetailData);
    }

    /**
     * Needs an arguments bundle carrying "id". It is read before super.onCreate so feedId is set
     * before the base class setup runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        feedId = args.getString("id");
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean isFeedActionEnabled() {
        return true;
    }

    @Override
    protected String getCacheKey() {
        return null;
    }

    @Override
    public void onCacheLoaded(List newItems) {
        loadData(true);
    }

    private Request createRequest(Message msg) {
        return new FeedDetailRequest(getActivity(), msg, feedId);
    }

    @Override
    protected Request createRefreshRequest(Message msg) {
        return createRequest(msg);
    }

    /**
     * Same request as refresh. Load-more is switched off below.
     */
    @Override
    protected Request createLoadMoreRequest(Message msg) {
        return createRequest(msg);
    }

    /**
     * data.feed is added even when null, which still gives a one-element list.
     */
    protected FragmentResult toResult(FeedDetailData data, boolean isRefresh) {
        FragmentResult r = new FragmentResult();
        r.hasMore = false;
        List list = new ArrayList();
        list.add(data.feed);
        r.items = list;
        r.cell = new Cell();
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
    protected boolean isCacheEnabled() {
        return false;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    /**
     * The page shows only this feed, so the host activity is closed once the feed is deleted.
     */
    @Override
    protected void onDeleteSuccess() {
        super.onDeleteSuccess();
        getActivity().finish();
    }

    @Override
    protected String getListKey() {
        return "feeddetail";
    }
}
