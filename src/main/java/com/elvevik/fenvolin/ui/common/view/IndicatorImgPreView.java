/*
 * Draws a centred row of page indicators, one per page of a PageSource, using the active drawable
 * for the current page and the normal one for the rest. setPageSource moves the listener from any
 * earlier source to the new one, and that listener redraws on page selection. Measuring sizes the
 * row from the drawables' minimum sizes, the page count and the spacing, while drawing places each
 * drawable by its intrinsic size. Setting the source or the drawables requests a new layout,
 * because both change the width.
 */
package com.elvevik.fenvolin.ui.common.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.fenvolin.lib.util.DensityUtils;

public class IndicatorImgPreView extends View{

    public IndicatorImgPreView(Context context) {
        super(context);
        initSpacing();
    }


    public IndicatorImgPreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSpacing();
    }

    public IndicatorImgPreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        initSpacing();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public IndicatorImgPreView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initSpacing();
    }

    /**
     * The spacing starts as 10 dip, and initSpacing converts it to pixels in place, so each
     * constructor calls it exactly once.
     */
    private int indicatorSpacing = 10;

    private void initSpacing() {
        indicatorSpacing = DensityUtils.dipToPx(getContext(), indicatorSpacing);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int pw = MeasureSpec.getSize(widthMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int ph = MeasureSpec.getSize(heightMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int w;
        int h;
        switch (wMode) {
            // An UNSPECIFIED width gives no cap: the content minimum is used.
            case MeasureSpec.UNSPECIFIED:
                w = getSuggestedMinimumWidth();
                break;
            // Integer.MIN_VALUE is the value of MeasureSpec.AT_MOST. In this mode the content
            // minimum is used, capped at the given size. EXACTLY uses the given size as is.
            case Integer.MIN_VALUE:
                w = Math.min(pw, getSuggestedMinimumWidth());
                break;
            default:
                w = pw;
        }
        switch (hMode) {
            // An UNSPECIFIED height gives no cap: the content's own height is used.
            case MeasureSpec.UNSPECIFIED:
                h = getSuggestedMinimumHeight();
                break;
            case Integer.MIN_VALUE:
                h = Math.min(ph, getSuggestedMinimumHeight());
                break;
            default:
                // EXACTLY, for height as for width, uses the given size as is.
                h = ph;
        }
        setMeasuredDimension(w,h);
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        // The content height is the larger minimum height of the two drawables, and super keeps
        // any larger minimum the view already has.
        int h = getContentHeight() + getPaddingTop() + getPaddingBottom();
        return Math.max(super.getSuggestedMinimumHeight(),h);
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        int w = getContentWidth();
        int n = pageSource == null ? 1 : pageSource.getCount();
        // With no source, or a count below one, one slot is reserved, so the spacing term never
        // goes negative.
        n = n < 1 ? 1 : n;
        // Example: each indicator is 8px, there are 3 pages and spacing is 20px. That gives
        // 8*3 + 20*2 = 64px, plus the horizontal padding once.
        return Math.max(super.getSuggestedMinimumWidth(),
                w * n + indicatorSpacing * (n - 1) + getPaddingLeft() + getPaddingRight());
    }

    public interface PageSource {

        void addOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener);

        int getCurrentPosition();

        int getCount();

        void removeOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener);
    }

    private PageSource pageSource;
    /**
     * Only page selection matters here: it triggers a redraw so that the active drawable moves to
     * the new position.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public void setPageSource(PageSource attachImpl) {
        // The listener is removed from the old source first, so that source stops invalidating
        // this view. attachImpl is used without a check, so it must not be null.
        if (pageSource != null) {
            pageSource.removeOnPageChangeListener(pageChangeListener);
        }
        pageSource = attachImpl;
        attachImpl.addOnPageChangeListener(pageChangeListener);
        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageSource != null) {
            int cWidth = normalDrawable == null ? 0 : normalDrawable.getIntrinsicWidth();
            // The slot width is the wider of the two intrinsic widths, so either drawable fits the
            // same slot.
            cWidth = Math.max(cWidth, activeDrawable == null ? 0 : activeDrawable.getIntrinsicWidth());
            int count = pageSource.getCount();
            // For example, cWidth 8, spacing 20 and count 3 give 28*3 - 20 = 64. A count of 0
            // gives a negative width, but the loop then draws nothing.
            int contentW = (indicatorSpacing + cWidth) * count - indicatorSpacing;
            // This takes half of the free space so the row is centred; a row wider than the view
            // gets a negative offset and overflows both edges equally.
            int offsetX = (getWidth() - contentW) >> 1;
            int l = offsetX;
            int n = pageSource.getCount();
            for (int i = 0; i < n; i++) {
                Drawable d = normalDrawable;
                // A current position outside 0 to n-1 matches no slot, so no active drawable is
                // drawn.
                if (i == pageSource.getCurrentPosition()) {
                    d = activeDrawable;
                }
                if (d != null) {
                    // A narrower drawable is centred in its slot: a slot of 12 with a drawable of
                    // 8 gives an inset of 2.
                    int offsetX1 = l + (cWidth - d.getIntrinsicWidth()) / 2;
                    int offsetY = (getHeight() - d.getIntrinsicHeight()) >> 1;
                    d.setBounds(offsetX1, offsetY, offsetX1 + d.getIntrinsicWidth(), offsetY + d.getIntrinsicHeight());
                    d.draw(canvas);
                }
                // The position advances even when the drawable is null, so the other indicators
                // keep their places.
                l += indicatorSpacing + cWidth;
            }
        }
    }

    private Drawable normalDrawable;

    private Drawable activeDrawable;

    /**
     * Either drawable may be null; its slots are then left blank but still take up space.
     */
    public void setIndicatorDrawables(Drawable normalDrawable, Drawable activeDrawable) {
        this.normalDrawable = normalDrawable;
        this.activeDrawable = activeDrawable;
        requestLayout();
    }

    private int getContentHeight() {
        // Measuring uses minimum sizes, while onDraw positions the drawables by their intrinsic
        // sizes.
        int h = activeDrawable == null ? 0 : activeDrawable.getMinimumHeight();
        h = Math.max(h, normalDrawable == null ? 0 : normalDrawable.getMinimumHeight());
        return h;
    }

    private int getContentWidth() {
        int w = activeDrawable == null ? 0 : activeDrawable.getMinimumWidth();
        w = Math.max(w, normalDrawable == null ? 0 : normalDrawable.getMinimumWidth());
        return w;
    }
}
