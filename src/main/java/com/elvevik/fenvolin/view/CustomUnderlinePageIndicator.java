/*
 * Draws the pager's current-page underline itself once a positive line width is set, and otherwise
 * leaves drawing to the library indicator. setViewPager records the pager and its starting page.
 * onPageScrolled and onPageSelected keep the page index and scroll fraction current before passing
 * each event on, and onDraw turns those two values into the line's position. setLineWidth redraws
 * at once.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.viewpagerindicator.UnderlinePageIndicator;

/**
 * An underline indicator whose line can be narrower than its tab: with a line width set, the line
 * is that wide and centred under the current tab (following the pager's scroll).
 */
public class CustomUnderlinePageIndicator extends UnderlinePageIndicator {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Width of the drawn line in pixels; zero or less keeps the inherited full-width underline.
     */
    private float lineWidth;
    private ViewPager pager;
    private int currentPage;
    private float positionOffset;

    public CustomUnderlinePageIndicator(Context context) {
        super(context);
    }

    public CustomUnderlinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        super.setViewPager(viewPager);
        pager = viewPager;
        currentPage = viewPager.getCurrentItem();
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        // Kept so onDraw can place the line part way between this page and the next, by the offset
        // fraction.
        currentPage = position;
        positionOffset = offset;
        super.onPageScrolled(position, offset, offsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        // A settled selection puts the line fully under the chosen page.
        positionOffset = 0;
        super.onPageSelected(position);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Falls back to the inherited drawing when no width is set, no pager or adapter is
        // attached, or there are no pages; the last check also keeps the division below from
        // dividing by zero.
        if (lineWidth <= 0 || pager == null || pager.getAdapter() == null || pager.getAdapter().getCount() == 0) {
            super.onDraw(canvas);
            return;
        }
        // Each page gets an equal share of the inner width, e.g. 300 px with no padding and 3
        // pages gives 100 px per page.
        float pageWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (1f * pager.getAdapter().getCount());
        // With 100 px pages, a 40 px line, page 1 and offset 0.5: left = 0 + 100 * 1.5 + 30 = 180,
        // so the line is centred within the share it has scrolled to.
        float left = getPaddingLeft() + pageWidth * (currentPage + positionOffset) + (pageWidth - lineWidth) / 2;
        linePaint.setColor(getSelectedColor());
        canvas.drawRect(left, getPaddingTop(), left + lineWidth, getHeight() - getPaddingBottom(), linePaint);
    }
}
