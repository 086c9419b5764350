/*
 * Shows a grid of products for one dynamic cluster, fetched 50 at a time from
 * BabyDynamicClusterRequest with the guessid, guessname, column_id and refer_path arguments. The
 * offset field drives paging: a refresh request resets it to 0, load more sends its current value
 * as "start", and each reply advances it through updateOffset, which also hands the reply's title
 * to a hosting BabyDynClusterActivity. The reply's cellType chooses both the template view and the
 * adapter.
 */
package com.elvevik.fenvolin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.elvevik.fenvolin.navigation.ShopNavigator;
import com.elvevik.fenvolin.activity.BabyDynClusterActivity;
import com.elvevik.fenvolin.model.BabyItem;
import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.request.BabyDynamicClusterRequest;
import com.elvevik.fenvolin.request.BabyDynamicClusterResult;
import com.elvevik.fenvolin.request.BaseRequest;
import com.elvevik.fenvolin.template.ContentTemplate;
import com.elvevik.fenvolin.template.ProductTemplateAdapter;
import com.elvevik.fenvolin.template.ItemList;
import com.elvevik.fenvolin.template.TemplateView;
import com.elvevik.fenvolin.template.TemplateItem;
import com.elvevik.fenvolin.template.adapter.ImageGridAdapter;
import com.elvevik.fenvolin.template.factory.ItemFactory;
import com.elvevik.fenvolin.template.support.fragment.PageResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BabyDynamicClusterFragment extends ProductTemplateFragment {
	
	private int offset = 0;
	private String clusterId;
	private String guessName;
	private String referPath;
	private String columnId;
	
	@Override
    protected PageResult parseResponse(Object result, boolean spirit) {
        return toResult((BabyDynamicClusterResult) result, spirit);
    }
	
	@Override
    protected void onItemClick(TemplateItem byitem, View view, int position) {
        openDetail((BabyItem) byitem, view, position);
    }

    /**
     * Refresh replies go through applyMore and load-more replies through applyRefresh; both end in
     * updateOffset, which ignores its flag, so the title update and offset step are the same
     * either way.
     */
    @Override
    protected void onRefreshed(Object result) {
        applyMore((BabyDynamicClusterResult) result);
    }

    @Override
    protected void onLoadMoreFinished(Object result) {
        applyRefresh((BabyDynamicClusterResult) result);
    }
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// guessid is sent as cluster_id; each argument is optional and a missing key leaves its
		// field null.
		if (bundle.containsKey("guessid")) {
            clusterId = bundle.getString("guessid");
		}
		if (bundle.containsKey("guessname")) {
			guessName = bundle.getString("guessname");
		}
		if (bundle.containsKey("refer_path")) {
			referPath = bundle.getString("refer_path");
		}
        if (bundle.containsKey("column_id")) {
            columnId = bundle.getString("column_id");
        }
    }
	
	@Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // The page starts as the list pages did: from no cached list.
        onListLoaded(null);
    }

    /**
     * The cached list is not used: every call starts a refresh with the flag set.
     */
    public void onListLoaded(List result) {
        refresh(true);
    }

	/**
	 * The same fixed key as BabyClusterFragment, shared by every instance.
	 */
	protected String getCacheKey() {
		return "cluster";
	}
	
	@Override
    protected BaseRequest createRefreshRequest(Message callback) {
        return buildRequest(callback, true);
    }

    @Override
    protected BaseRequest createLoadMoreRequest(Message callback) {
        return buildRequest(callback, false);
    }
    
    private BaseRequest buildRequest(Message callback, boolean refresh) {
        // Resetting offset here, before the map is built, makes a refresh ask for the first 50
        // items.
        if (refresh) {
            offset = 0;
        }
        Map<String, String> pair = new HashMap<String, String>();
        pair.put("limit", "50");
        pair.put("start", offset + "");
        // name is always put, even when null; cluster_id, column_id and refer are left out when
        // null or empty.
        pair.put("name", guessName);
        if (!TextUtils.isEmpty(clusterId)) {
            pair.put("cluster_id", clusterId);
        }
        if (!TextUtils.isEmpty(columnId)) {
            pair.put("column_id", columnId);
        }
        if (!TextUtils.isEmpty(referPath)) {
            pair.put("refer", referPath);
        }
        return new BabyDynamicClusterRequest(getActivity(), pair, callback);
    }
    
    protected PageResult toResult(BabyDynamicClusterResult result, boolean spirit) {
        TemplateConfig c = new TemplateConfig();
        c.setTemplate(result.cellType);
        PageResult fr = new PageResult();
        fr.config = c;
        fr.items = result.items;
        // Any non-empty page allows another load; an empty or missing list ends paging.
        fr.hasMore = result.items != null && result.items.size() > 0;
        return fr;
    }
    
    protected void applyRefresh(BabyDynamicClusterResult result) {
        updateOffset(result, true);
    }

    protected void applyMore(BabyDynamicClusterResult result) {
        updateOffset(result, false);
    }

    private void updateOffset(BabyDynamicClusterResult result, boolean refresh) {
		final FragmentActivity activity = getActivity();
		// The title is only passed on when this fragment sits in a BabyDynClusterActivity; in any
		// other host only the offset changes.
		if (activity instanceof BabyDynClusterActivity) {
			((BabyDynClusterActivity)activity).updateTitle(result.title);
		}
		// offset never moves back: with offset 50, a reply offset of 100 sets 100 and a reply
		// offset of 30 keeps 50. After a refresh has reset it to 0, the reply's value is taken as
		// is.
		offset = Math.max(result.offset, offset);
    }
    
    /**
     * Passes the item's itemId and reqId together with this page's path.
     */
    protected void openDetail(BabyItem bi, View view, int position) {
		ShopNavigator.openProduct(getActivity(), bi.itemId, getPath(), bi.reqId);
	}
    
    public boolean isGridLayout() {
        return true;
    }
    
    @Override
    protected TemplateView createTemplateView(TemplateConfig cell) {
        int type = cell.getTemplate();
        // Type 8 gets the card list; every other type gets the two-column page. Keep this in step
        // with createAdapter.
        if (type == 8) {
            return new ContentTemplate(getActivity());
        } else {
            return new ProductTemplateAdapter(getActivity(), 2);
        }
    }

    @Override
    protected ItemList createAdapter(TemplateConfig cell) {
        int type = cell.getTemplate();
        ItemFactory itemFactory = new ItemFactory();
        // Type 8 gets 5 view types and every other type gets 7, matching the template choice in
        // createTemplateView.
        int viewTypeCount = type == 8 ? 5 : 7;
        return new ImageGridAdapter(getActivity(), itemFactory, viewTypeCount, getPath());
    }
    
    /**
     * Unlike BabyClusterFragment, refresh is enabled here.
     */
    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    protected boolean isPagingEnabled() {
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
}
