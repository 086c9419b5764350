/*
 * Lists the followers of the user in the "user_id" argument, fifty per page by page number. A
 * refresh asks for page 1, a load-more asks for pageIndex + 1, and pageIndex is taken from each
 * response's page. initView starts loading through onDataLoaded(null), which with no items always
 * calls refresh.
 */
package com.elvevik.fenvolin.fragment;

import android.os.Bundle;
import android.os.Message;

import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.net.FansRequest;
import com.elvevik.fenvolin.net.FansResponse;
import com.elvevik.fenvolin.request.BaseRequest;
import com.elvevik.fenvolin.template.support.fragment.PageResult;

import java.util.List;

public class FansListFragment extends UserListFragment  implements CategoryCallback {

    /**
     * Page number of the last response, 0 before any response; the next load-more asks for this
     * plus one.
     */
    private int pageIndex;
    private String userId;
    private String cacheKey;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        userId = getArguments().getString("user_id");
        // The current time makes the key differ for each created instance, so instances never
        // share a cache entry.
        cacheKey = "fans_" + userId + "_" + System.currentTimeMillis();
        
        super.onCreate(savedInstanceState);
    }
    
    protected String getCacheKey() {
        return cacheKey;
    }
    
    @Override
    protected PageResult parseResponse(Object data, boolean refresh) {
        return parseResponse((FansResponse) data, refresh);
    }

    @Override
    protected void onRefreshed(Object data) {
        handleRefresh((FansResponse) data);
    }

    @Override
    protected void onLoadMoreFinished(Object data) {
        handleLoadMore((FansResponse) data);
    }
    
    protected BaseUserAdapter createAdapter() {
        return new AttentionAdapter(getActivity());
    }
    
    /**
     * A non-empty list is wrapped as a FansResponse at the current pageIndex and shown through
     * onDataLoaded(Object); null or empty input reloads from the server instead.
     */
    public void onDataLoaded(List data) {
        if (data != null && data.size() > 0) {
            FansResponse resp = new FansResponse();
            resp.list = data;
            resp.page = pageIndex;
            onDataLoaded((Object) resp);
        } else {
            refresh(true);
        }
	}

    private BaseRequest buildRequest(Message message, int page) {
        return new FansRequest(getActivity(), userId, 50, page, message);
    }
    
    @Override
    protected BaseRequest createRefreshRequest(Message message) {
        return buildRequest(message, 1);
    }
    
    @Override
    protected BaseRequest createLoadMoreRequest(Message message) {
        return buildRequest(message, pageIndex + 1);
    }
    
    protected PageResult parseResponse(FansResponse response, boolean refresh) {
        PageResult result = new PageResult();
        result.config = new TemplateConfig();
        result.items = response.list;
        // An empty page ends paging.
        result.hasMore = (response.list != null) && (response.list.size() > 0);

        return result;
    }

    protected void handleRefresh(FansResponse result) {
        // Both refresh and load-more take the page number the server reports rather than counting
        // locally.
        pageIndex = result.page;
    }

    protected void handleLoadMore(FansResponse result) {
        pageIndex = result.page;
    }
    
    protected String getEmptyText() {
        return "粉丝还是空的哦";
    }
    
    @Override
    public void initView(android.view.View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Passes null, so the first view always triggers refresh(true).
        onDataLoaded((List) null);
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    protected boolean hasFooter() {
        return false;
    }
    
    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }
    
}
