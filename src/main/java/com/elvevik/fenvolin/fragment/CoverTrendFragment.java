package com.elvevik.fenvolin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.BabyDetailActivity;
import com.elvevik.fenvolin.analytics.Analytics;
import com.elvevik.fenvolin.analytics.StatsEvent;
import com.elvevik.fenvolin.model.BabyItem;
import com.elvevik.fenvolin.model.Category;
import com.elvevik.fenvolin.model.Cell;
import com.elvevik.fenvolin.net.CategoryItem;
import com.elvevik.fenvolin.net.CoverTrendRequest;
import com.elvevik.fenvolin.net.Request;
import com.elvevik.fenvolin.net.TrendResponse;
import com.elvevik.fenvolin.template.BasicPageTemplate;
import com.elvevik.fenvolin.template.CardTemplate;
import com.elvevik.fenvolin.template.FeedPageTemplate;
import com.elvevik.fenvolin.template.ItemAdapter;
import com.elvevik.fenvolin.template.ItemTemplate;
import com.elvevik.fenvolin.template.ListItem;
import com.elvevik.fenvolin.template.adapter.FeedListAdapter;
import com.elvevik.fenvolin.template.factory.ItemFactory;
import com.elvevik.fenvolin.template.support.fragment.FragmentResult;
import com.elvevik.fenvolin.util.AppUtil;
import com.elvevik.fenvolin.util.ToastUtil;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One tab of the cover trend feed, showing a single Category taken from the "category" argument
 * and paged backwards by timestamp.
 */
public class CoverTrendFragment extends ProductTemplateFragment implements
		CategoryCallback {

	private static final Logger LOG = LoggerFactory.getLogger("CoverTrendFragment");

	private View rootView;
	private long maxTime = 0;
	private long minTime = 0;
	private boolean loaded = false;
	private boolean refreshPending = false;
	private Category category;

	@Override
	protected FragmentResult parseResponse(Object data, boolean refresh) {
		return buildPageResult((TrendResponse) data, refresh);
	}

	@Override
	protected void onLoadMoreData(Object data) {
		handleLoadMore((TrendResponse) data);
	}

	@Override
	protected void onRefreshData(Object data) {
		handleRefresh((TrendResponse) data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate so category is already set if anything during creation calls
		// getCacheKey or buildRequest. Both dereference it, so a missing "category" argument makes
		// them throw NullPointerException.
		category = (Category) getArguments().getSerializable("category");

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept across view destruction and handed back as is, so the list
		// keeps its contents. It is inflated with no parent so it can later be attached to
		// whichever container asks.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_cover_trend, null);
		}
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Full setup and the first load happen once. On later view creations the kept view is
		// reused. It is refreshed only if the tab was hidden meanwhile, or there is no template or
		// adapter, or the list is empty.
		if (!loaded) {
			super.onViewCreated(view, savedInstanceState);

			loaded = true;

			refreshData(true);
		} else {
			onViewReused(view, savedInstanceState);

			ItemTemplate page = getItemTemplate();
            ItemAdapter adapter = getListAdapter();
            if (refreshPending
                    || (page == null)
                    || (adapter == null)
                    || (adapter.getCount() == 0)) {
                refreshData(true);
            }
		}
	}

	@Override
	public String getPath() {
		String path = super.getPath();
		// Falls back to "MYSTREET" when no path is set; the value is also sent as the "path"
		// request parameter.
		return TextUtils.isEmpty(path) ? "MYSTREET" : path;
	}

	@Override
	protected String getCacheKey() {
		// Keyed by category id so tabs for different categories never share cached data.
		return "cover_trend_" + category.id;
	}


	@Override
	public void onVisibilityChanged(boolean visibility) {
		// Hiding the tab marks the data stale; the next view reuse refreshes, and handleRefresh
		// clears the flag.
		if (!visibility)
			refreshPending = true;
		
		super.onVisibilityChanged(visibility);
	}

	@Override
	public void onDestroyView() {
		// The kept root view must leave its old parent, or attaching it to the next container
		// throws IllegalStateException because it already has a parent.
		if (rootView != null) {
			ViewParent vParent = rootView.getParent();
			if (vParent instanceof ViewGroup) {
				ViewGroup parent = (ViewGroup) vParent;
				parent.removeView(rootView);
			}
		}
		releaseResources();
	}

	@Override
	public void onDataLoaded(List data) {
	}
	
	@Override
	protected Request createRefreshRequest(Message message) {	
		return buildRequest(message, false);
	}

	@Override
	protected Request createLoadMoreRequest(Message message) {
		return buildRequest(message, true);
	}

	
	
	private Request buildRequest(Message message, boolean loadMore) {
		// A refresh asks for the newest items (no upper bound). Load more asks for items up to the
		// oldest timestamp seen. If no non-empty page has arrived yet, minTime is 0 and "0" is
		// sent.
		long time = loadMore ? minTime : Long.MAX_VALUE;

    	Map<String, String> reqParam = new HashMap<String, String>();
    	reqParam.put("limit", "50");
    	reqParam.put("imgtype", "1");
    	reqParam.put("minTimeStamp", String.valueOf(0));
    	reqParam.put("maxTimeStamp", String.valueOf(time));
    	reqParam.put("domainName", category.id);
    	reqParam.put("sortType", String.valueOf(0));
    	reqParam.put("path", getPath());
    	
    	// Only load more is tracked here; tab switches are tracked by CoverTrendTabFragment with
    	// the same event.
    	if (loadMore) {
    		Analytics.track(getActivity(), new StatsEvent("CLICK", 
        			"chaoliutab", category.id, ""));
    	}
    	
    	return new CoverTrendRequest(getActivity(), reqParam, message);
	}
	
	public Category getCategory() {
		return category;
	}
	
	/**
	 * cat must not be null, because cat.banner and cat.items are read below. Paging is reset
	 * before the header or list is touched.
	 */
	public void setCategory(Category cat) {
		Category oldCategory = this.category;
		this.category = cat;
		
		resetPaging();
		
		ItemTemplate page = getItemTemplate();
		ItemAdapter adapter = getListAdapter();
		// Banner is compared by reference, so an equal but distinct banner object still rebuilds
		// the header. With no previous category, only the adapter items are replaced.
		if (oldCategory != null && cat.banner != oldCategory.banner && page != null) {
		    Cell cell = new Cell();
		    cell.setBanner(cat.banner);
		    cell.setItems(cat.items);
		    updateHeader(cell);
		} else if (adapter != null) {
    		adapter.setItems(cat.items);
    		adapter.notifyDataSetChanged();
		}
		
        // Reload data
		if (needsRefresh()) {
			refreshData(true);
		}
	}
    
    /**
     * Looks for this tab's category among the returned ones by id. If found, its banner and items
     * are copied into the current category, so the header and later setCategory comparisons see
     * them; otherwise the current ones are reused. Elements of response.categories must be
     * CategoryItem.
     */
    protected FragmentResult buildPageResult(TrendResponse response, boolean refresh) {
        Category newCategory = null;
        if (response.categories != null) {
            for (Object o : response.categories) {
                CategoryItem c = (CategoryItem) o;
                if (TextUtils.equals(c.id, category.id)) {
                    newCategory = new Category();
                    newCategory.id = c.id;
                    newCategory.title = c.title;
                    newCategory.banner = c.banner;
                    newCategory.items = c.items;
                    break;
                }
            }
        }
        
        if (newCategory == null) {
            newCategory = category;
        } else {
            category.banner = newCategory.banner;
            category.items = newCategory.items;
        }
        
        Cell p = new Cell();
        p.setBanner(newCategory.banner);
        p.setItems(newCategory.items);

        FragmentResult result = new FragmentResult();
        result.cell = p;
        result.items = response.list;
        // A null or empty list counts as no items.
        result.hasItems = (response.list != null) && (response.list.size() > 0);
        return result;
    }
    
    protected void handleRefresh(TrendResponse result) {
    	refreshPending = false;
        updateTimestamps(result, true);
    }
    
    protected void handleLoadMore(TrendResponse result) {
        updateTimestamps(result, false);
    }
    
    /**
     * A timestamp of 0 means not set yet. Refresh clears both bounds, and only non-empty pages
     * move them. Example: a refresh returning max 500, min 300, then a load more returning max
     * 290, min 100, leaves max 500 and min 100. The next load more then sends maxTimeStamp 100.
     */
    private void updateTimestamps(TrendResponse result, boolean refresh) {
    	if (refresh) {
    		maxTime = 0;
        	minTime = 0;
    	}
    	
    	boolean success = (result.list != null) && (result.list.size() > 0);
		if (success) {
			maxTime = (maxTime == 0) ? result.maxTime : Math.max(result.maxTime, maxTime);
			minTime = (minTime == 0) ? result.minTime : Math.min(result.minTime, minTime);
		}
    }
    
    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean hasFooter() {
        return false;
    }
    
    @Override
    protected boolean isRefreshable() {
    	return true;
    }
    
    @Override
    protected ItemAdapter createListAdapter(Cell page) {
        // Must stay in step with createItemTemplate: type 8 is paired with CardTemplate and passes
        // 5; every other type passes 7.
        ItemFactory uiFactory = new ItemFactory();
        // type 8 is the card layout
        return page.getType() == 8 ? 
                new FeedListAdapter(getActivity(), getDataList(), uiFactory, 5, isCacheEnabled()) 
              : new FeedListAdapter(getActivity(), getDataList(), uiFactory, 7, isCacheEnabled());
    }

    @Override
    protected ItemTemplate createItemTemplate(Cell page) {
        FeedPageTemplate bodyView;
        // Same type test as createListAdapter; changing one without the other mismatches template
        // and adapter.
        switch (page.getType()) {
        case 8:
            bodyView = new CardTemplate(getActivity());
            break;
        default:
            bodyView = new BasicPageTemplate(getActivity());
            break;
        }
        return bodyView;
    }

    @Override
    protected void onItemClick(ListItem item, View view, int position) {
        onBabyItemClick((BabyItem) item, view, position);
    }
    
    protected void onBabyItemClick(BabyItem bi, View view, int position) {
        FragmentActivity activity = getActivity();
        // A cluster item opens its link inside the app and shows a toast. A cluster with an empty
        // link falls through to the detail page like any other item.
        if ("cluster".equals(bi.type) && !TextUtils.isEmpty(bi.link)) {
            AppUtil.jumpToAppPage(activity, bi.link, "IMG_WALL_CLUSTER");
            ToastUtil.show(R.string.cover_trend_cluster_jump_toast);
        } else {
            Intent intent = new Intent(activity, BabyDetailActivity.class);
    
            intent.putExtra("babyid", bi.babyId);
            intent.putExtra("babyurl", bi.getUrl());
            intent.putExtra("reqID", bi.reqId);
    
            startActivity(intent);
        }
    }

}
