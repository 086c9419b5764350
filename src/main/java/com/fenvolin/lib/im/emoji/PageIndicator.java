/*
 * Draws one dot per adapter page and darkens the dot of the page last selected. As the pager's
 * page-change listener it records the selected position and redraws. The dot radius is a quarter
 * of the view's height, dots sit four radii apart, and the row is centred horizontally.
 */
package com.fenvolin.lib.im.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Dots under the emoji pages, the current one dark.
 */
class PageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final EmojiPagerAdapter adapter;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * This stays 0 until the first onPageSelected, so the first dot starts dark.
     */
    private int current;

    PageIndicator(EmojiSelectView parent, Context context, EmojiPagerAdapter adapter) {
        super(context);
        this.adapter = adapter;
        // With the minimum height of 12dp, the dot radius comes to 3dp.
        setMinimumHeight((int) (12 * context.getResources().getDisplayMetrics().density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 4f;
        int count = adapter.getCount();
        // Centres the row: the outer dot centres lie 2r·(count−1) on each side of the middle. With
        // width 300, height 12 and three pages, r=3, start=138, and the dots fall at 138, 150 and
        // 162.
        float start = getWidth() / 2f - (count - 1) * 2 * r;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(start + i * 4 * r, getHeight() / 2f, r, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
