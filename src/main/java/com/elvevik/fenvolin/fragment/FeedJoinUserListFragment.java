/*
 * Lists the users who joined a feed item, 50 per page, using the feed id and type from the
 * fragment arguments. Refresh asks for page 1 and load-more for pageIndex + 1. After each
 * response, the page number the server returned becomes pageIndex. initView starts a forced
 * refresh, and caching is off.
 */
package com.elvevik.fenvolin.fragment;

import android.os.Bundle;
import android.os.Message;

import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.request.FeedJoinUserData;
import com.elvevik.fenvolin.request.FeedJoinUserRequest;
import com.elvevik.fenvolin.request.BaseRequest;
import com.elvevik.fenvolin.template.support.fragment.PageResult;

import java.util.List;

public class FeedJoinUserListFragment extends UserListFragment implements CategoryCallback {
    private String feedId;
    private String title;
    private int type;
    private int pageIndex;

    @Override
    protected PageResult parseResponse(Object data, boolean isRefresh) {
        return toResult((FeedJoinUserData) data, isRefresh);
    }

    @Override
    protected void onLoadMoreFinished(Object data) {
        FeedJoinUserData newData = (FeedJoinUserData) data;
        updatePageIndex(newData);
    }

    @Override
    protected void onRefreshed(Object data) {
        FeedJoinUserData newData = (FeedJoinUserData) data;
        resetPageIndex(newData);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read before super.onCreate, so feedId and type are already set when it
        // runs.
        Bundle args = getArguments();
        if (args != null) {
            feedId = args.getString("id");
            type = args.getInt("type");
        }
        super.onCreate(savedInstanceState);
    }

    public boolean isFeedActionEnabled() {
        return true;
    }

    protected String getCacheKey() {
        return title;
    }

    protected BaseUserAdapter createAdapter() {
        return new AttentionAdapter(getActivity());
    }

    public void onCacheLoaded(List newItems) {
        // Cached users are wrapped with the current page cursor so they pass through the same
        // result path as a network response.
        if (newItems != null && newItems.size() > 0) {
            FeedJoinUserData data = new FeedJoinUserData();
            data.users = newItems;
            data.page = pageIndex;
            onDataLoaded((Object) data);
        } else {
            refresh(true);
        }
    }

    private BaseRequest buildRequest(Message msg, int page) {
        // Page size is fixed at 50.
        return new FeedJoinUserRequest(getActivity(), feedId, 50, page, msg, type);
    }

    @Override
    protected BaseRequest createRefreshRequest(Message msg) {
        return buildRequest(msg, 1);
    }

    @Override
    protected BaseRequest createLoadMoreRequest(Message msg) {
        // E.g. after a response reporting page 3, the next load-more requests page 4.
        return buildRequest(msg, pageIndex + 1);
    }

    protected PageResult toResult(FeedJoinUserData data, boolean isRefresh) {
        PageResult r = new PageResult();
        r.items = data.users;
        // A null or empty page ends paging.
        r.hasMore = data.users != null && data.users.size() > 0;
        r.config = new TemplateConfig();
        return r;
    }

    /**
     * Both refresh and load-more take the server's page number rather than counting locally.
     */
    protected void resetPageIndex(FeedJoinUserData data) {
        pageIndex = data.page;
    }

    protected void updatePageIndex(FeedJoinUserData data) {
        pageIndex = data.page;
    }

    @Override
    public void initView(android.view.View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        onCacheLoaded(null);
    }

    @Override
    protected String getEmptyText() {
        return "参加的人还是空的哦";
    }

    protected boolean isCacheEnabled() {
        return false;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }
}
