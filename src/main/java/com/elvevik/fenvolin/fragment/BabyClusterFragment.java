/*
 * Shows a grid of products for one cluster, named by the guessid, guessname and refer_path
 * arguments and fetched 50 at a time from BabyClusterRequest. The offset field drives paging: a
 * refresh request resets it to 0, load more sends the current value as "start", and each reply
 * moves it through updateOffset. The reply's cellType picks both the template view and the
 * adapter, and tapping an item opens its product page.
 */
package com.elvevik.fenvolin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.elvevik.fenvolin.navigation.ShopNavigator;
import com.elvevik.fenvolin.model.BabyItem;
import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.request.BabyClusterRequest;
import com.elvevik.fenvolin.request.BabyClusterResult;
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

public class BabyClusterFragment extends ProductTemplateFragment {
	
	private int offset = 0;
	private String guessId;
	private String guessName;
	private String referPath;
	
	@Override
    protected PageResult parseResponse(Object result, boolean spirit) {
        return toResult((BabyClusterResult) result, spirit);
    }
	
	@Override
    protected void onItemClick(TemplateItem byitem, View view, int position) {
        openDetail((BabyItem) byitem, view, position);
    }

    /**
     * Refresh replies go through applyMore and load-more replies through applyRefresh; both end in
     * updateOffset, whose result does not depend on its flag, so the offset step is the same
     * either way.
     */
    @Override
    protected void onRefreshed(Object result) {
        applyMore((BabyClusterResult) result);
    }

    @Override
    protected void onLoadMoreFinished(Object result) {
        applyRefresh((BabyClusterResult) result);
    }
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// Each argument is optional; a missing key leaves its field null.
		if (bundle.containsKey("guessid")) {
			guessId = bundle.getString("guessid");
		}
		if (bundle.containsKey("guessname")) {
			guessName = bundle.getString("guessname");
		}
		if (bundle.containsKey("refer_path")) {
			referPath = bundle.getString("refer_path");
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
	 * A fixed key, the same for every instance whatever the cluster.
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
        // name and id are put even when null; refer is only sent when non-empty.
        pair.put("name", guessName);
        pair.put("id", guessId);
        if(!TextUtils.isEmpty(referPath)){
            pair.put("refer", referPath);
        }
        return new BabyClusterRequest(getActivity(), pair, callback);
    }
    
    protected PageResult toResult(BabyClusterResult result, boolean spirit) {
        TemplateConfig c = new TemplateConfig();
        c.setTemplate(result.cellType);
        PageResult fr = new PageResult();
        fr.items = result.items;
        fr.config = c;
        // Any non-empty page allows another load; an empty or missing list ends paging.
        fr.hasMore = result.items != null && result.items.size() > 0;
        return fr;
    }
    
    protected void openDetail(BabyItem bi, View view, int position) {
		// Passes the item's itemId and reqId together with this page's path.
		ShopNavigator.openProduct(getActivity(), bi.itemId, getPath(), bi.reqId);
	}

    protected void applyRefresh(BabyClusterResult result) {
        updateOffset(result, true);
    }

    protected void applyMore(BabyClusterResult result) {
        updateOffset(result, false);
    }

    private void updateOffset(BabyClusterResult result, boolean refresh) {
        // offset never moves back: with offset 50, a reply offset of 100 sets 100 and a reply
        // offset of 30 keeps 50. After a refresh has reset it to 0, the reply's value is taken as
        // is.
        offset = Math.max(result.offset, offset);
    }
    
    public boolean isGridLayout() {
        return true;
    }
    
    @Override
    protected TemplateView createTemplateView(TemplateConfig cell) {
        // Type 8 gets the card list; every other type gets the two-column page. Keep this in step
        // with createAdapter.
        int type = cell.getTemplate();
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
     * Refresh is off here, while paging, load more and list reset are on.
     */
    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    protected boolean isPagingEnabled() {
        return true;
    }

    @Override
    protected boolean shouldResetList() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }
    
}
