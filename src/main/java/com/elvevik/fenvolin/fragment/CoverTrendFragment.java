/*
 * Shows one category's trend products as an image grid under a banner header, paged backwards in
 * time. parseResponse turns each TrendResponse into a PageResult through buildPageResult, and
 * onRefreshed and onLoadMoreFinished then move the timestamp window through updateTimestamps.
 * Refresh requests ask for everything up to Long.MAX_VALUE, while load-more requests ask up to the
 * oldest timestamp seen so far. The category comes from the "category" argument and can be
 * replaced by setCategory. When a response carries the same category id, its banner and items are
 * copied into that category. The root view is kept across view recreation, and later views only
 * refresh when a refresh is pending or the list is missing or empty.
 */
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
import com.elvevik.fenvolin.model.BabyItem;
import com.elvevik.fenvolin.model.Category;
import com.elvevik.fenvolin.navigation.ShopNavigator;
import com.elvevik.fenvolin.net.CategoryItem;
import com.elvevik.fenvolin.net.CoverTrendRequest;
import com.elvevik.fenvolin.net.TrendResponse;
import com.elvevik.fenvolin.request.BaseRequest;
import com.elvevik.fenvolin.request.Path;
import com.elvevik.fenvolin.stats.Analytics;
import com.elvevik.fenvolin.stats.StatsEvent;
import com.elvevik.fenvolin.template.ContentTemplate;
import com.elvevik.fenvolin.template.ItemList;
import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.template.TemplateItem;
import com.elvevik.fenvolin.template.TemplateView;
import com.elvevik.fenvolin.template.adapter.ImageGridAdapter;
import com.elvevik.fenvolin.template.factory.ItemFactory;
import com.elvevik.fenvolin.template.support.fragment.PageResult;
import com.elvevik.fenvolin.util.AppUtil;
import com.elvevik.fenvolin.view.AdvertiseViewPager;
import com.elvevik.fenvolin.view.BannerAdapter;
import com.elvevik.fenvolin.util.ToastUtil;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoverTrendFragment extends ProductTemplateFragment implements
		CategoryCallback {

	private static final Logger LOG = LoggerFactory.getLogger("CoverTrendFragment");

	private View rootView;
	/**
	 * Newest and oldest item timestamps over all pages loaded since the last refresh; 0 means no
	 * non-empty page yet, and minTime is the upper bound for the next load-more.
	 */
	private long maxTime = 0;
	private long minTime = 0;
	/**
	 * Set by the first initView after full setup, so later calls take the recreated-view branch
	 * instead.
	 */
	private boolean loaded = false;
	/**
	 * Set when the page goes out of the user's sight and cleared by handleRefresh; while set, the
	 * next recreated view triggers a refresh.
	 */
	private boolean refreshPending = false;
	private Category category;
	/**
	 * Created lazily by updateHeader and added to the list as a header only once.
	 */
	private AdvertiseViewPager bannerView;

	@Override
	protected PageResult parseResponse(Object data, boolean refresh) {
		return buildPageResult((TrendResponse) data, refresh);
	}

	@Override
	protected void onLoadMoreFinished(Object data) {
		handleLoadMore((TrendResponse) data);
	}

	@Override
	protected void onRefreshed(Object data) {
		handleRefresh((TrendResponse) data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// category is set before super.onCreate runs; getCacheKey and buildRequest dereference it,
		// so a missing argument ends in a NullPointerException there.
		category = (Category) getArguments().getSerializable("category");

		super.onCreate(savedInstanceState);
	}

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated once with no parent and reused for every later view, which is why
		// onDestroyView detaches it from its old container.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_cover_trend, null);
		}
		return rootView;
	}

	@Override
	public void initView(View view, Bundle savedInstanceState) {
		if (!loaded) {
			super.initView(view, savedInstanceState);

			loaded = true;

			refresh(true);
		} else {
			// Later views keep the items already loaded instead of running full setup again.
			super.onViewRecreated(view, savedInstanceState);

			TemplateView page = getTemplateView();
            ItemList adapter = getAdapter();
            // Reloads only if the page was hidden since the last refresh, or the template view or
            // adapter is gone, or the adapter holds no items.
            if (refreshPending
                    || (page == null)
                    || (adapter == null)
                    || (adapter.getCount() == 0)) {
                refresh(true);
            }
		}
	}

	@Override
	public void onViewRecreated(View view, Bundle savedInstanceState) {
		// Sends recreation through initView, whose loaded flag picks the branch; that branch calls
		// super.onViewRecreated, so it does not loop back here.
		initView(view, savedInstanceState);
	}

	@Override
	public Path getPath() {
		Path path = super.getPath();
		// An empty path value falls back to "MYSTREET", and that value is what requests and
		// product links carry.
		return TextUtils.isEmpty(path.getValue()) ? Path.create("MYSTREET") : path;
	}

	protected String getCacheKey() {
		// One cache entry per category, e.g. id "abc" gives "cover_trend_abc".
		return "cover_trend_" + category.id;
	}


	@Override
	protected void onUserInvisible() {
		refreshPending = true;
		
		super.onUserInvisible();
	}

	@Override
	public void onDestroyView() {
		// The kept rootView must leave its current parent so that a later createContentView can
		// hand it to a new container.
		if (rootView != null) {
			ViewParent vParent = rootView.getParent();
			if (vParent instanceof ViewGroup) {
				ViewGroup parent = (ViewGroup) vParent;
				parent.removeView(rootView);
			}
		}
		super.onDestroyView();
	}

	@Override
	public void onDataLoaded(Object data) {
	}
	
	@Override
	protected BaseRequest createRefreshRequest(Message message) {	
		return buildRequest(message, false);
	}

	@Override
	protected BaseRequest createLoadMoreRequest(Message message) {
		return buildRequest(message, true);
	}

	
	
	private BaseRequest buildRequest(Message message, boolean loadMore) {
		// A refresh always asks from the newest item, and a load-more continues below the oldest
		// one, e.g. minTime 1000 gives maxTimeStamp "1000". While minTime is still 0, a load-more
		// sends "0".
		long time = loadMore ? minTime : Long.MAX_VALUE;

    	Map<String, String> reqParam = new HashMap<String, String>();
    	reqParam.put("limit", "50");
    	reqParam.put("imgtype", "1");
    	reqParam.put("minTimeStamp", String.valueOf(0));
    	reqParam.put("maxTimeStamp", String.valueOf(time));
    	reqParam.put("domainName", category.id);
    	reqParam.put("sortType", String.valueOf(0));
    	reqParam.put("path", getPath().getValue());
    	
    	// Only load-more logs this click event; it is the same event CoverTrendTabFragment logs on
    	// a tab change.
    	if (loadMore) {
    		Analytics.onEvent(getActivity(), new StatsEvent("CLICK", 
        			"chaoliutab", category.id, ""));
    	}
    	
    	return new CoverTrendRequest(getActivity(), reqParam, message);
	}
	
	public Category getCategory() {
		return category;
	}
	
	public void setCategory(Category cat) {
		Category oldCategory = this.category;
		this.category = cat;
		
		// A new category starts a new timestamp window, so the next load-more does not continue
		// from the old category's times.
		maxTime = 0;
		minTime = 0;
		
		TemplateView page = getTemplateView();
		ItemList adapter = getAdapter();
		// The header is rebuilt only when a previous category exists, the banner list is a
		// different object (a reference test, not content) and the template view exists.
		// Otherwise, with an adapter present, only the items are replaced.
		if (oldCategory != null && cat.banner != oldCategory.banner && page != null) {
		    updateHeader(cat.banner);
		    adapter.clear();
		    adapter.appendItems(cat.items);
		} else if (adapter != null) {
    		adapter.clear();
    		adapter.appendItems(cat.items);
		}
		
        // Reload data when the category brought no items
		if (isEmpty()) {
			refresh(true);
		}
	}
    
    protected PageResult buildPageResult(TrendResponse response, boolean refresh) {
        // Looks for the response category whose id matches the current one and copies it into a
        // new Category.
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
        
        // With no match the current category and its banner stay as they are; with a match, its
        // banner and items overwrite the current category's fields.
        if (newCategory == null) {
            newCategory = category;
        } else {
            category.banner = newCategory.banner;
            category.items = newCategory.items;
        }
        
        // The banner heads the list once the list exists (onTemplateReady for the first page).
        if (getTemplateView() != null) {
            updateHeader(newCategory.banner);
        }

        PageResult result = new PageResult();
        result.config = new TemplateConfig();
        result.items = response.list;
        // An empty or missing list marks the end, so paging stops at the first empty page.
        result.hasMore = (response.list != null) && (response.list.size() > 0);
        return result;
    }

    @Override
    protected void onTemplateReady(TemplateView view) {
        super.onTemplateReady(view);
        // The first chance to add the header is once the template view exists, so the current
        // category's banner is shown here.
        updateHeader(category.banner);
    }

    /** Shows the banner adverts above the list; no banner hides the header. */
    private void updateHeader(List banner) {
        if (bannerView == null) {
            bannerView = new AdvertiseViewPager(getActivity());
            getTemplateView().addHeaderView(bannerView);
        }
        // A null or empty banner list hides the header with GONE rather than removing it, so later
        // banners can reuse it.
        boolean show = banner != null && banner.size() > 0;
        bannerView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            bannerView.setData(new BannerAdapter(getActivity(), bannerView.getViewPager(), banner));
        }
    }
    
    protected void handleRefresh(TrendResponse result) {
    	refreshPending = false;
        updateTimestamps(result, true);
    }
    
    protected void handleLoadMore(TrendResponse result) {
        updateTimestamps(result, false);
    }
    
    private void updateTimestamps(TrendResponse result, boolean refresh) {
    	// A refresh restarts the window from 0, so it reflects only the new first page.
    	if (refresh) {
    		maxTime = 0;
        	minTime = 0;
    	}
    	
    	// An empty page leaves both timestamps unchanged, so the next load-more asks for the same
    	// range again.
    	boolean success = (result.list != null) && (result.list.size() > 0);
		if (success) {
			// 0 means unset. E.g. minTime 0 takes a page's minTime 900; a later page with 700
			// gives min(700, 900) = 700.
			maxTime = (maxTime == 0) ? result.maxTime : Math.max(result.maxTime, maxTime);
			minTime = (minTime == 0) ? result.minTime : Math.min(result.minTime, minTime);
		}
    }
    
    @Override
    protected boolean shouldResetList() {
        return true;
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
    
    @Override
    protected ItemList createAdapter(TemplateConfig page) {
        // Must stay in step with createTemplateView: type 8 is paired with the card list and
        // passes 5; every other type passes 7.
        ItemFactory uiFactory = new ItemFactory();
        // type 8 is the card layout
        return page.getTemplate() == 8 ? 
                new ImageGridAdapter(getActivity(), uiFactory, 5, getPath()) 
              : new ImageGridAdapter(getActivity(), uiFactory, 7, getPath());
    }

    @Override
    protected TemplateView createTemplateView(TemplateConfig page) {
        ContentTemplate bodyView;
        // Same type test as createAdapter; changing one without the other mismatches template
        // and adapter.
        switch (page.getTemplate()) {
        case 8:
            bodyView = new ContentTemplate(getActivity());
            break;
        default:
            bodyView = new ContentTemplate(getActivity());
            break;
        }
        return bodyView;
    }

    @Override
    protected void onItemClick(TemplateItem item, View view, int position) {
        // Every item in this list is expected to be a BabyItem, and the cast fails for any other
        // type.
        onBabyItemClick((BabyItem) item, view, position);
    }
    
    protected void onBabyItemClick(BabyItem bi, View view, int position) {
        FragmentActivity activity = getActivity();
        // Cluster items that carry a URL open that app page and show a toast; every other item
        // opens the product page with its id, this fragment's path and its request id.
        if ("cluster".equals(bi.type) && !TextUtils.isEmpty(bi.itemUrl)) {
            AppUtil.jumpToAppPage(activity, bi.itemUrl, "IMG_WALL_CLUSTER");
            ToastUtil.show(R.string.cover_trend_cluster_jump_toast);
        } else {
            ShopNavigator.openProduct(activity, bi.itemId, getPath(), bi.reqId);
        }
    }

}
