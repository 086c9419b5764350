package com.elvevik.fenvolin.fragment;

import android.os.Bundle;
import android.os.Message;

import com.elvevik.fenvolin.model.Cell;
import com.elvevik.fenvolin.request.AttentionRequest;
import com.elvevik.fenvolin.request.FeedListResult;
import com.elvevik.fenvolin.request.Request;
import com.elvevik.fenvolin.template.support.fragment.FragmentResult;

import java.util.List;

public class AttentionListFragment extends UserListFragment implements CategoryCallback {
	
	private String userId;
	private int page;
    private String cacheKey;

    @Override
    protected FragmentResult toResult(Object result, boolean spirit) {
        return toResult((FeedListResult) result, spirit);
    }

    @Override
    protected void onRefreshResult(Object result) {
        applyMore((FeedListResult) result);
    }

    @Override
    protected void onMoreResult(Object result) {
        applyRefresh((FeedListResult) result);
    }

    @Override
	public void onCreate(Bundle bundle) {
		// getArguments() must be non-null. userId and cacheKey are set before super.a(bundle), so
		// anything it triggers already sees them.
		userId = getArguments().getString("user_id");
        // The key includes the current time, so each setup writes and reads its own entry and
        // never reuses a list cached by an earlier one.
        cacheKey = "attentions_" + userId + "_" + System.currentTimeMillis();
		super.onCreate(bundle);
	}

    @Override
    protected String getCacheKey() {
        return cacheKey;
    }

    @Override
	protected BaseUserAdapter createAdapter() {
		return new AttentionAdapter(getActivity());
	}

	@Override
	public void onListLoaded(List result) {
		// A non-empty cached list is shown tagged with the current page; a null or empty one falls
		// back to a server reload.
		if (result != null && result.size() > 0)
        {
            FeedListResult cr = new FeedListResult();
            cr.items = result;
            cr.page = page;
		    showCachedResult(cr);
		}
		else
        {
		    reload(true);
		}
	}

    private Request createRequest(Message callback, int page) {
        // Each request asks for 50 users.
        return new AttentionRequest(getActivity(), userId, 50, page, callback);
    }

    @Override
    protected Request createRefreshRequest(Message callback) {
        return createRequest(callback, 1);
    }

    @Override
    protected Request createMoreRequest(Message callback) {
        // Refresh always asks for page 1; load more asks for the page after the last one recorded,
        // e.g. page 3 after page 2.
        return createRequest(callback, page + 1);
    }

	protected FragmentResult toResult(FeedListResult result, boolean spirit) {
		FragmentResult fr = new FragmentResult();
		fr.items = result.items;
        // More is reported whenever the page had any items, so paging stops only after a page
        // comes back empty.
        fr.hasMore = result.items != null && result.items.size() > 0;
		Cell c = new Cell();
		fr.cell = c;
		return fr;
	}

	protected void applyRefresh(FeedListResult result) {
        page = result.page;
	}

	protected void applyMore(FeedListResult result) {
        page = result.page;
	}

	@Override
	protected String getEmptyText() {
		return "关注还是空的哦";
	}
	
	@Override
    protected boolean isRefreshable() {
        return false;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }
}
