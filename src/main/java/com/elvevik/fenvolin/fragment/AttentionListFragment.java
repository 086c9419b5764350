/*
 * Shows a paged list of one user's attention entries, fifty per request, for the user given by the
 * user_id argument. initView() first calls onListLoaded(null), which falls through to
 * refresh(true). A later non-empty list is wrapped as a FeedListResult with the current page and
 * passed to onDataLoaded(). A refresh asks for page 1 and a load-more asks for page + 1; both
 * completion callbacks store the page from the result, so the next load-more continues from it.
 */
package com.elvevik.fenvolin.fragment;

import android.os.Bundle;
import android.os.Message;

import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.request.AttentionRequest;
import com.elvevik.fenvolin.request.FeedListResult;
import com.elvevik.fenvolin.request.BaseRequest;
import com.elvevik.fenvolin.template.support.fragment.PageResult;

import java.util.List;

public class AttentionListFragment extends UserListFragment implements CategoryCallback {
	
	private String userId;
	private int page;
    private String cacheKey;

    @Override
    protected PageResult parseResponse(Object result, boolean spirit) {
        return toResult((FeedListResult) result, spirit);
    }

    @Override
    protected void onRefreshed(Object result) {
        applyMore((FeedListResult) result);
    }

    @Override
    protected void onLoadMoreFinished(Object result) {
        applyRefresh((FeedListResult) result);
    }

    @Override
	public void onCreate(Bundle bundle) {
		// getArguments() must be non-null. userId and cacheKey are set before super.onCreate(bundle), so
		// anything it triggers already sees them.
		userId = getArguments().getString("user_id");
        // The creation time makes the key differ between instances created at different
        // milliseconds, so their cached entries are not shared.
        cacheKey = "attentions_" + userId + "_" + System.currentTimeMillis();
		super.onCreate(bundle);
	}

    protected String getCacheKey() {
        return cacheKey;
    }

	protected BaseUserAdapter createAdapter() {
		return new AttentionAdapter(getActivity());
	}

	public void onListLoaded(List result) {
		if (result != null && result.size() > 0)
        {
            FeedListResult cr = new FeedListResult();
            cr.items = result;
            cr.page = page;
		    onDataLoaded((Object) cr);
		}
		else
        {
		    // Null or empty input, including the null passed from initView(), starts a load
		    // instead of showing nothing.
		    refresh(true);
		}
	}

    private BaseRequest createRequest(Message callback, int page) {
        return new AttentionRequest(getActivity(), userId, 50, page, callback);
    }

    @Override
    protected BaseRequest createRefreshRequest(Message callback) {
        return createRequest(callback, 1);
    }

    @Override
    protected BaseRequest createLoadMoreRequest(Message callback) {
        return createRequest(callback, page + 1);
    }

	protected PageResult toResult(FeedListResult result, boolean spirit) {
		PageResult fr = new PageResult();
		fr.items = result.items;
        // hasMore stays true while pages come back non-empty, and the first empty page ends
        // load-more. spirit is not used here.
        fr.hasMore = result.items != null && result.items.size() > 0;
		TemplateConfig c = new TemplateConfig();
		fr.config = c;
		return fr;
	}

	protected void applyRefresh(FeedListResult result) {
        // Both callbacks record the same page. After a load-more of page 3, for example, the next
        // request asks for page 4.
        page = result.page;
	}

	protected void applyMore(FeedListResult result) {
        page = result.page;
	}

	@Override
	public void initView(android.view.View view, Bundle savedInstanceState) {
		super.initView(view, savedInstanceState);
		onListLoaded(null);
	}

	@Override
	protected String getEmptyText() {
		return "关注还是空的哦";
	}
	
	@Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    protected boolean isPagingEnabled() {
        return true;
    }
}
