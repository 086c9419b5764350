package com.elvevik.fenvolin.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.exposure.ExposureRecord;
import com.elvevik.fenvolin.exposure.ExposureRecordFactory;
import com.elvevik.fenvolin.template.DataSource;
import com.elvevik.fenvolin.template.Template;
import com.fenvolin.lib.broadcast.BroadcastHelper;
import com.fenvolin.widget.StaggeredGridView;
import com.jalnelix.vap.api.kdserver.model.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for item lists. It adds exposure tracking and a receiver for the background-state
 * broadcasts.
 */
public abstract class ProductTemplateFragmentImp<T extends Item,S> extends ProductTemplateFragment<T, S> {
	private BroadcastReceiver backgroundReceiver;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in x().
		backgroundReceiver = new BackgroundStateReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.elvevik.fenvolin.action.break_background");
		intentFilter.addAction("com.elvevik.fenvolin.action.fore_background");
		intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
		BroadcastHelper.register(getActivity(), backgroundReceiver,intentFilter);
	}
	
	
	@Override
	public void g() {
		// Exceptions are printed and swallowed so super.g() always runs.
		try {
			Template temp = getTemplate();
			if(temp != null) {
				View contentView = temp.getView();
				if(contentView instanceof StaggeredGridView) {
					StaggeredGridView sgridView = (StaggeredGridView) contentView;
					sgridView.notifyVisibleItems(this);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.g();
	}

	
	@Override
	public void x() {
		// Each step has its own try so a failed flush does not skip unregistering.
		try {
			if(getExposureTracker() != null) {
				getExposureTracker().flush();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if(backgroundReceiver != null) {
				BroadcastHelper.unregister(getActivity(), backgroundReceiver);
				// Nulled so a later x() does not unregister twice.
				backgroundReceiver = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.x();
	}

	@Override
	protected void onItemsExposed(List<Integer> itemPositions) {
        try {
        	DataSource<T> dataSource = getDataSource();
        	if (dataSource != null && itemPositions != null && itemPositions.size() > 0) {
        		List<ExposureRecord> records = new ArrayList<ExposureRecord>(itemPositions.size());
        		int count = dataSource.getCount();
        		for (int position : itemPositions) {
        			// Positions past the data are skipped. With count 10, position 10 is ignored.
        			if(count > position) {
        				if(dataSource.getItem(position) instanceof Item) {
        					records.add(ExposureRecordFactory.create((Item) dataSource.getItem(position), getTrackingName(), getPageName()));
        				}
        			}
        		}
        		// Nothing is sent when no position produced a record.
        		if(getExposureTracker() != null && records.size() > 0) {
        			getExposureTracker().addRecords(records);
            	}
        	}
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	final void releaseTemplate() {
		try {
			if(getExposureTracker() != null) {
				getExposureTracker().flush();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 获取追踪分析名称
	 * */
	protected abstract String getTrackingName();

}
