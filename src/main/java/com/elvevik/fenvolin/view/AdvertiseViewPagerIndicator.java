/*
 * Dot indicator for a looping pager whose adapter has one extra page at each end. It hides those
 * two pages from the dot count and shifts positions down by one. When the first or last page is
 * reached, it jumps the linked pager without animation to the matching real page.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 无限轮播广告指示器
 */
public class AdvertiseViewPagerIndicator extends CircleViewPagerIndicator {

    private ViewPager loopingPager;

    public AdvertiseViewPagerIndicator(Context context) {
        super(context);
    }

    public AdvertiseViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoopingPager(ViewPager viewPager){
        this.loopingPager=viewPager;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected int getCount() {
        // Fewer than three adapter pages leave no real pages, so no dots; 5 adapter pages give 3
        // dots.
        int count = super.getCount();
        if(count > 2){
            count -= 2;
        }else{
            count = 0;
        }
        return count;
    }

    @Override
    public void onPageSelected(int position) {
        // With 5 adapter pages: page 4 jumps the pager to 1 and marks dot 0, page 0 marks dot 2
        // and jumps to page 3, and page 2 marks dot 1.
        if(position == super.getCount() - 1){
            if(loopingPager!=null){
                loopingPager.setCurrentItem(1,false);
            }
            position = 0;
        }else if(position == 0){
            position = getCount() -1;
            if(loopingPager!=null) {
                loopingPager.setCurrentItem(getCount(), false);
            }
        }else {
            position = position -1;
        }
        super.onPageSelected(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Shifted by one so the sliding dot lines up with the real pages, as in onPageSelected.
        super.onPageScrolled(position-1, positionOffset, positionOffsetPixels);
    }
}
