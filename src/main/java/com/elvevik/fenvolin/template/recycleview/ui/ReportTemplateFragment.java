/*
 * Adds exposure reporting to the recycler template fragment. onCreate builds an ExposureTracker
 * and a scroll listener, and registers a receiver for two background actions; initView attaches
 * the listener to the RecyclerView. Visible ranges come from the linear or staggered layout
 * manager, and reportPosition hands valid ranges to the subclass's onPositionChanged. The tracker
 * checks exposure on pause and in stopReport, is dropped in onDestroyView with the delayed task,
 * and the receiver is unregistered in onDestroy.
 */
package com.elvevik.fenvolin.template.recycleview.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.exposure.ExposureTracker;
import com.fenvolin.lib.util.BroadcastUtil;

/**
 * 支持检测曝光上报信息
 */
public abstract class ReportTemplateFragment<T> extends TemplateFragment<T> {

    /**
     * Built once in onCreate and added to each new RecyclerView in initView.
     */
    private RecyclerView.OnScrollListener mScrollListener;
    protected ExposureTracker mTracker;
    Handler           mHandler     = new Handler();
    /**
     * Removed in onDestroyView(), so it cannot run after that point.
     */
    Runnable          mDelayedTask = new DelayedReportTask(this);

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTracker = new ExposureTracker(getSafeActivity());
        mScrollListener = new ReportScrollListener(this);
        registerBackgroundReceiver();
    }

    public int getFirstVisiblePosition() {
        int position = 0;
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            // StaggeredGridLayoutManager is not a LinearLayoutManager, so only one of these
            // branches runs; other layout managers leave the result at 0.
            position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] into = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions((int[]) null);
            // Takes the smallest position across spans, skipping empty spans; example: spans [5,
            // 3, -1] give 3, and all -1 gives -1.
            position = -1;
            for (int value : into) {
                if (value != -1 && (position > value || position == -1)) {
                    position = value;
                }
            }
        }
        return position;
    }

    public int getLastVisiblePosition() {
        int position = 0;
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] into = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions((int[])null);
            // Takes the largest position across spans starting from 0; example: spans [5, 7, -1]
            // give 7, and all -1 gives 0.
            for(int value : into){
                if (value != -1 && position < value) {
                    position = value;
                }
            }
        }
        return position;
    }

    private BroadcastReceiver mBackgroundReceiver;

    public static final String ACTION_BREAK_BACKGROUND = "com.elvevik.fenvolin.action.break_background";
    public static final String ACTION_FORE_BACKGROUND = "com.elvevik.fenvolin.action.fore_background";

    private void registerBackgroundReceiver() {
        mBackgroundReceiver = new BackgroundReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_BREAK_BACKGROUND);
        filter.addAction(ACTION_FORE_BACKGROUND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        BroadcastUtil.registerReceiver(getSafeActivity(), mBackgroundReceiver, filter);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // onDestroyView sets mTracker to null, so a view rebuilt without a new onCreate needs a
        // fresh tracker here.
        if (mTracker == null) {
            mTracker = new ExposureTracker(getSafeActivity());
        }
        // The listener is created in onCreate, so onCreate must run before this.
        mRecyclerView.addOnScrollListener(mScrollListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // mTracker is null after onDestroyView().
        if (mTracker != null) {
            mTracker.checkExposure();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        mHandler.removeCallbacks(mDelayedTask);
        if (mTracker != null) {
            mTracker = null;
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Failures are only logged, so super.onDestroy() still runs.
            if (mBackgroundReceiver != null) {
                // Unregistered with the same activity that getSafeActivity gave at registration in
                // onCreate.
                BroadcastUtil.unregisterReceiver(getSafeActivity(), mBackgroundReceiver);
                mBackgroundReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    final void reportPosition(int first, int last) {
        // Reports nothing while either index is -1, or when last equals the layout manager's item count.
        if (first != -1 && last != -1 && last != mRecyclerView.getLayoutManager().getItemCount()) {
            onPositionChanged(first, last);
        }
    }

    final void stopReport() {
        try {
            if (mTracker != null) {
                mTracker.checkExposure();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected ExposureTracker getTracker() {
        return mTracker;
    }

    /**
     * 根据 position 上报
     * 虚函数：子类实现
     */
    public abstract void onPositionChanged(int first, int last);

}
