/*
 * Banner container that inflates an auto-playing pager, its looping indicator and a placeholder,
 * and keeps its height a fixed ratio of its width. The constructor links pager and indicator both
 * ways and shows the placeholder until setData receives an adapter with pages. startAutoPlay and
 * stopAutoPlay pass straight to the pager.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.elvevik.fenvolin.R;

public class AdvertiseViewPager extends RelativeLayout {

    private View placeholderView;

    AutoPlayViewPager viewPager;

    private AdvertiseViewPagerIndicator indicator;

    /**
     * -1 turns ratio sizing off; starting below any real ratio also makes the constructor's
     * setRatio(0.6f) take effect and request a layout.
     */
    private float ratio = -1f;

    public AdvertiseViewPager(Context context) {
        this(context, null);
    }

    public AdvertiseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_ad_vp_container, this, true);

        placeholderView = findViewById(R.id.placeholder);
        viewPager = (AutoPlayViewPager) findViewById(R.id.vp_ad);
        viewPager.requestDisallowInterceptTouchEvent(true);
        indicator = (AdvertiseViewPagerIndicator) findViewById(R.id.indicator);
        indicator.setLoopingPager(viewPager);
        viewPager.setIndicator(indicator);
        showPager(false);

        setRatio(0.6f);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    private void showPager(boolean show) {
        if (show) {
            viewPager.setVisibility(VISIBLE);
            indicator.setVisibility(VISIBLE);
            placeholderView.setVisibility(GONE);
        } else {
            // INVISIBLE rather than GONE, so the pager keeps its layout space while the
            // placeholder shows.
            viewPager.setVisibility(INVISIBLE);
            indicator.setVisibility(GONE);
            placeholderView.setVisibility(VISIBLE);
        }
    }

    public void setRatio(float ratio) {
        if (this.ratio != ratio) {
            this.ratio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a ratio set, the width must be exact and the height is width times ratio, rounded
        // to nearest: width 1081 and ratio 0.6 give 648.6 + 0.5, so 649.
        if (ratio >= 0) {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);

            if (widthMode != MeasureSpec.EXACTLY) {
                throw new RuntimeException("layout_width must match_parent.");
            }

            int height = (int) (widthSize * ratio + 0.5f);

            int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

            super.onMeasure(widthMeasureSpec, heightSpec);

        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setData(BannerAdapter adapter) {
        viewPager.setAdapter(adapter);

        // Index 1 is the first page the looping indicator counts as real; page 0 is the one the
        // indicator turns into a jump to the last real page.
        viewPager.setCurrentItem(1);

        if (adapter != null && adapter.getCount() > 0) {
            showPager(true);
        } else {
            showPager(false);
        }
    }

    public void startAutoPlay() {
        viewPager.startAutoPlay();
    }

    public void stopAutoPlay() {
        viewPager.stopAutoPlay();
    }
}
