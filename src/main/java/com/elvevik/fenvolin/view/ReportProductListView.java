/*
 * An IOSListView that reports its visible item positions to an ExposureListener once scrolling has
 * paused for a set delay. Each scroll change is passed to an optional ScrollListener and
 * reschedules a runnable that holds this view. Only the two-argument constructor creates that
 * runnable and its handler, so views made by the other constructors schedule nothing.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import com.elvevik.fenvolin.stats.DelayConfig;
import com.fenvolin.widget.IOSListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 带上报功能的列表视图
 *
 */

public class ReportProductListView extends IOSListView{
    private ExposureListener reportListener;
    private Handler handler;
    private Runnable scrollRunnable;
    private ScrollListener scrollListener;
    private int delay;
    private DelayConfig config;

    public ReportProductListView(Context context) {
        super(context);
    }

    public ReportProductListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollRunnable = new ReportRunnable(this);
        handler = new Handler();
        if(config == null) {
            config = new DelayConfig(context);
        }
        // A report delay of 0 in the config falls back to 2000 ms.
        delay = config.reportDelay == 0 ? 2000 : config.reportDelay;
    }

    public ReportProductListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
        if(handler != null && scrollRunnable != null) {
            // Removing the callback before posting restarts the countdown on every scroll step;
            // with a 2000 ms delay, scroll events at 0 and 500 ms lead to one run at about 2500
            // ms.
            handler.removeCallbacks(scrollRunnable);
            handler.postDelayed(scrollRunnable, delay);  // 滑动停止后一定时间开始上报
        }
    }

    private boolean loadMoreEnabled;

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        // Keeps a copy of the flag so isLoadMoreEnabled can return it.
        loadMoreEnabled = enabled;
        super.setLoadMoreEnabled(enabled);
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void setReportListener(ExposureListener reportListener) {
        this.reportListener = reportListener;
    }

    public void reportVisibleItems() {
        if(reportListener != null) {
            List<Integer> positions = getVisiblePositions();
            // The listener is not called when the positions are null or empty.
            if(positions != null && positions.size() > 0) {
                reportListener.onExposure(this, positions);
            }
        }
    }


    /***
     * 获取可见项的位置
     *
     * @return 如果过程中有异常发生，返回null
     */
    public List<Integer> getVisiblePositions() {
        try{
            List<Integer> positions = new ArrayList<Integer>();
            int first = getFirstVisiblePosition();
            int last = getLastVisiblePosition();
            // Collects every position from first to last inclusive, so first 3 and last 6 give 3,
            // 4, 5, 6; any exception makes the method return null instead.
            for(int i = first; i <= last; i++) {
                positions.add(i);
            }
            return positions;
        } catch(Exception e){
            e.printStackTrace();
            return null;
        }
    }
}
