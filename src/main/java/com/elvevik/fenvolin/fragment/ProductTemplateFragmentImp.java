/*
 * Base for fragments that show items in a two-column staggered grid and record which items were
 * shown. onCreate registers a receiver for two app-wide background actions, and onDestroy
 * unregisters it. Exposure records go to a per-fragment ExposureTracker, created on first use and
 * flushed on destroy or through releaseTemplate. onLazyLoad asks the grid to report its visible
 * items, and onGridItemsExposed turns reported positions into records tagged with getTrackingName
 * and getPageName. Refresh, load-more and list reset are all on, and the refresh and load-more
 * hooks are empty for subclasses to override.
 */
package com.elvevik.fenvolin.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.exposure.ExposureRecord;
import com.elvevik.fenvolin.exposure.ExposureRecordFactory;
import com.elvevik.fenvolin.exposure.ExposureTracker;
import com.elvevik.fenvolin.template.ItemList;
import com.elvevik.fenvolin.template.ProductTemplateAdapter;
import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.template.TemplateView;
import com.fenvolin.lib.util.BroadcastUtil;
import com.fenvolin.widget.StaggeredGridView;
import com.jalnelix.vap.api.kdserver.model.Item;

import java.util.ArrayList;
import java.util.List;

public abstract class ProductTemplateFragmentImp<T extends Item,S> extends ProductTemplateFragment<T, S> {
	/**
	 * Non-null only between registration in onCreate and unregistration in onDestroy.
	 */
	private BroadcastReceiver backgroundReceiver;
	/**
	 * Created by getExposureTracker; stays null while the fragment has no activity.
	 */
	private ExposureTracker exposureTracker;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy().
		backgroundReceiver = new BackgroundStateReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		// Both actions, in the default category, go to a BackgroundStateReceiver built with this
		// fragment.
		intentFilter.addAction("com.elvevik.fenvolin.action.break_background");
		intentFilter.addAction("com.elvevik.fenvolin.action.fore_background");
		intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
		BroadcastUtil.registerReceiver(getActivity(), backgroundReceiver,intentFilter);
	}
	
	
	@Override
	public void onLazyLoad() {
		// Exceptions are printed and swallowed so super.onLazyLoad() always runs.
		try {
			TemplateView temp = getTemplateView();
			if(temp != null) {
				View contentView = temp.getView();
				// Only a staggered grid is asked for visible items; other content views are
				// skipped.
				if(contentView instanceof StaggeredGridView) {
					StaggeredGridView sgridView = (StaggeredGridView) contentView;
					sgridView.notifyVisibleItems(this);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onLazyLoad();
	}

	
	@Override
	public void onDestroy() {
		try {
			// Flushes pending records before the receiver is removed and super.onDestroy() runs.
			// Each step has its own try, so a failure in one does not skip the next.
			if(getExposureTracker() != null) {
				getExposureTracker().flush();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if(backgroundReceiver != null) {
				BroadcastUtil.unregisterReceiver(getActivity(), backgroundReceiver);
				// Nulled so a later onDestroy() does not unregister twice.
				backgroundReceiver = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public void onGridItemsExposed(StaggeredGridView listView, List<Integer> itemPositions) {
        try {
        	ItemList<T> dataSource = getAdapter();
        	if (dataSource != null && itemPositions != null && itemPositions.size() > 0) {
        		List<ExposureRecord> records = new ArrayList<ExposureRecord>(itemPositions.size());
        		int count = dataSource.getCount();
        		for (int position : itemPositions) {
        			// Positions at or past the item count are dropped: with 10 items, positions 8,
        			// 9 and 10 give records for 8 and 9 only.
        			if(count > position) {
        				// Entries that are not Item instances are skipped.
        				if(dataSource.getItem(position) instanceof Item) {
        					records.add(ExposureRecordFactory.create((Item) dataSource.getItem(position), getTrackingName(), getPageName()));
        				}
        			}
        		}
        		// The tracker is called only when at least one record was built.
        		if(getExposureTracker() != null && records.size() > 0) {
        			getExposureTracker().addRecords(records);
            	}
        	}
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	/** Sends the items seen so far, on this page's tracker (made on first use). */
	protected ExposureTracker getExposureTracker() {
		// Stays null while detached, so callers check for null; once made, the same tracker is
		// reused.
		if (exposureTracker == null && getActivity() != null) {
			exposureTracker = new ExposureTracker(getActivity());
		}
		return exposureTracker;
	}

	/**
	 * Flushes pending records without touching the receiver, so it can run before onDestroy.
	 */
	final void releaseTemplate() {
		try {
			if(getExposureTracker() != null) {
				getExposureTracker().flush();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/** Item lists show as a two-column staggered grid, refreshable and paged. */
	@Override
	protected TemplateView createTemplateView(TemplateConfig config) {
		return new ProductTemplateAdapter(getActivity(), 2);
	}

	@Override
	protected boolean isRefreshEnabled() {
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

	@Override
	protected void onRefreshed(S response) {
	}

	@Override
	protected void onLoadMoreFinished(S response) {
	}

	/**
	 * 获取追踪分析名称
	 * */
	protected abstract String getTrackingName();

}
