package com.elvevik.fenvolin.fragment;

import android.os.Bundle;
import android.os.Message;

import com.elvevik.fenvolin.model.Cell;
import com.elvevik.fenvolin.request.FeedJoinUserData;
import com.elvevik.fenvolin.request.FeedJoinUserRequest;
import com.elvevik.fenvolin.request.Request;
import com.elvevik.fenvolin.template.support.fragment.FragmentResult;

import java.util.List;

/**
 * Users who joined a feed, 50 per page. The page number in each reply drives paging.
 */
public class FeedJoinUserListFragment extends UserListFragment implements CategoryCallback {
    private String feedId;
    private String title;
    private int type;
    private int pageIndex;

    @Override
    protected FragmentResult createResult(Object data, boolean isRefresh) {
        return toResult((FeedJoinUserData) data, isRefresh);
    }

    @Override
    protected void onLoadMoreSuccess(Object data) {
        FeedJoinUserData newData = (FeedJoinUserData) data;
        updatePageIndex(newData);
    }

    @Override
    protected void onRefreshSuccess(Object data) {
        FeedJoinUserData newData = (FeedJoinUserData) data;
        resetPageIndex(newData);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Missing arguments leave feedId null and type 0.
        if (args != null) {
            feedId = args.getString("id");
            type = args.getInt("type");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean isFeedActionEnabled() {
        return true;
    }

    @Override
    protected String getCacheKey() {
        return title;
    }

    @Override
    protected BaseUserAdapter createAdapter() {
        return new AttentionAdapter(getActivity());
    }

    /**
     * Cached users are shown with the current pageIndex. An empty cache triggers a network load.
     */
    @Override
    public void onCacheLoaded(List newItems) {
        if (newItems != null && newItems.size() > 0) {
            FeedJoinUserData data = new FeedJoinUserData();
            data.users = newItems;
            data.page = pageIndex;
            deliverData(data);
        } else {
            loadData(true);
        }
    }

    private Request buildRequest(Message msg, int page) {
        Request request = new FeedJoinUserRequest(getActivity(), feedId, 50, page, msg, type);
        return request;
    }

    /**
     * Refresh asks for page 1 and load-more for pageIndex + 1, so pages are 1-based here.
     */
    @Override
    protected Request createRefreshRequest(Message msg) {
        return buildRequest(msg, 1);
    }

    @Override
    protected Request createLoadMoreRequest(Message msg) {
        return buildRequest(msg, pageIndex + 1);
    }

    protected FragmentResult toResult(FeedJoinUserData data, boolean isRefresh) {
        FragmentResult r = new FragmentResult();
        r.items = data.users;
        // An empty page ends load-more, and a null list counts as empty.
        r.hasMore = data.users != null && data.users.size() > 0;
        r.cell = new Cell();
        return r;
    }

    /**
     * Refresh and load-more both take the page from the reply instead of counting locally. After a
     * refresh returns page 1, the next load-more asks for page 2.
     */
    protected void resetPageIndex(FeedJoinUserData data) {
        pageIndex = data.page;
    }

    protected void updatePageIndex(FeedJoinUserData data) {
        pageIndex = data.page;
    }

    @Override
    protected String getEmptyText() {
        return "参加的人还是空的哦";
    }

    @Override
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
