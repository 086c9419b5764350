/*
 * ViewPager that advances itself by posting a delayed message 0 to its own handler; the handler
 * calls scrollToNext, which posts the next message. isPlaying keeps startAutoPlay from starting a
 * second chain, and stopAutoPlay or detaching from the window removes the pending message. A touch
 * down restarts the countdown, and setIndicator registers the indicator as a page listener and
 * binds it to this pager.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.viewpagerindicator.PageIndicator;

public class AutoPlayViewPager extends InterrupViewPager {

    private PageIndicator indicator;

    /**
     * Delay between automatic page moves, in milliseconds.
     */
    private long intervalMs = 5000;

    private boolean isPlaying = false;

    private Handler handler = new AutoPlayHandler(this);

    public AutoPlayViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicator(PageIndicator indicator) {
        this.indicator = indicator;
        if (this.indicator != null) {
            addOnPageChangeListener((ViewPager.OnPageChangeListener) this.indicator);
            this.indicator.setViewPager(this);
            ((android.view.View) this.indicator).requestLayout();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按下时重新开始计时
                if (isPlaying) {
                    // Replaces the pending move with a new one, so the page stays put for a full
                    // interval after the touch.
                    scheduleNextScroll();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (indicator != null) {
            ((android.view.View) this.indicator).requestLayout();
        }
    }

    /**
     * 开始自动播放
     */
    public void startAutoPlay() {
        if (!isPlaying) {
            PagerAdapter adapter = getAdapter();
            // With one page or none there is nothing to cycle, so playback does not start and
            // isPlaying stays false.
            if (adapter != null && adapter.getCount() > 1) {
                Message msg = handler.obtainMessage(0);
                handler.sendMessageDelayed(msg, intervalMs);

                isPlaying = true;
            }
        }
    }

    /**
     * 停止自动播放
     */
    public void stopAutoPlay() {
        // 停止自动滚动
        handler.removeMessages(0);
        isPlaying = false;
    }

    final void scrollToNext() {
        int currentPage = getCurrentItem();
        currentPage++;

        // The last adapter page is never targeted; the pager goes to 1 instead. With 5 pages, page
        // 2 moves to 3, but from page 3 the next would be 4, so it moves to 1.
        int nextPage = currentPage == getAdapter().getCount() - 1 ? 1 : currentPage;
        setCurrentItem(nextPage);

        // 继续发送延时消息
        scheduleNextScroll();
    }

    private void scheduleNextScroll() {
        // Clearing first keeps a single pending message, so repeated calls never stack up extra
        // moves.
        handler.removeMessages(0);
        Message msg = handler.obtainMessage(0);
        handler.sendMessageDelayed(msg, intervalMs);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 移除待处理的消息
        stopAutoPlay();
    }

    /** Message 0 moves the pager to its next page. */
    static class AutoPlayHandler extends Handler {
        private final AutoPlayViewPager pager;

        AutoPlayHandler(AutoPlayViewPager pager) {
            this.pager = pager;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                pager.scrollToNext();
            }
        }
    }
}
