/*
 * View that draws one dot per pager page plus a highlighted dot at a fractional position that
 * follows page scrolls. Both constructors set colors and fill or outline styles through
 * setupPaints; the attribute constructor also reads radius and gap and turns the gap into a
 * center-to-center step. As a page listener, onPageScrolled and onPageSelected store the position
 * and redraw, and subclasses change the dot count by overriding getCount. When not sized exactly,
 * it measures itself from the adapter's page count.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.elvevik.fenvolin.R;
import com.viewpagerindicator.PageIndicator;

public class CircleViewPagerIndicator extends View implements PageIndicator, PagerLinker {

    private ViewPager viewPager;

    /**
     * Radius used for dot centers and measuring; normalRadius and selectedRadius start equal to it
     * and may shrink for outlines without moving the centers.
     */
    private float dotRadius = 4;

    private float normalRadius = 4;

    private float selectedRadius = 4;

    private float spacing = 4;

    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Fractional page index of the highlighted dot, such as 1.5 halfway between pages 1 and 2.
     */
    private float position = 0;

    public CircleViewPagerIndicator(Context context) {
        super(context);

        // 模式：1 填充，0 描边
        setupPaints(Color.WHITE, Color.WHITE, 1, 0);
    }

    public CircleViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleViewPagerIndicator);

        // Defaults: selected dot filled white, normal dot outlined in translucent white, radius
        // and gap 4 pixels.
        int selectedMode = a.getInt(7, 1);
        int selectedColor = a.getColor(0, Color.WHITE);

        int normalMode = a.getInt(6, 0);
        int normalColor = a.getColor(1, 0x44FFFFFF);

        dotRadius = normalRadius = selectedRadius = a.getDimension(2, 4);
        spacing = a.getDimension(3, 4);
        a.recycle();

        // Turns the gap into the step between dot centers: radius 4 and gap 4 give 12.
        spacing += 2 * selectedRadius;

        setupPaints(selectedColor, normalColor, selectedMode, normalMode);
    }

    private void setupPaints(int selectedColor, int normalColor, int selectedMode, int normalMode) {

        switch (normalMode) {
            case 1:
                normalPaint.setStyle(Paint.Style.FILL);
                break;
            default:
                normalPaint.setStyle(Paint.Style.STROKE);

                // A zero stroke width is taken as 1/density, and the radius shrinks by half the
                // width so the outline stays inside the dot; density 2 gives width 0.5, so radius
                // 4 becomes 3.75.
                float normalStrokeWidth = normalPaint.getStrokeWidth();
                if (normalStrokeWidth == 0) {
                    DisplayMetrics metrics = getResources().getDisplayMetrics();
                    normalStrokeWidth = 1f / metrics.density;
                }
                normalRadius -= normalStrokeWidth / 2f;
                break;
        }
        normalPaint.setColor(normalColor);

        // Mode 0 outlines the selected dot and shrinks its radius the same way; any other value
        // fills it.
        switch (selectedMode) {
            case 0:
                selectedPaint.setStyle(Paint.Style.STROKE);

                float selectedStrokeWidth = normalPaint.getStrokeWidth();
                if (selectedStrokeWidth == 0) {
                    DisplayMetrics metrics = getResources().getDisplayMetrics();
                    selectedStrokeWidth = 1f / metrics.density;
                }
                selectedRadius -= selectedStrokeWidth / 2f;
                break;
            default:
                selectedPaint.setStyle(Paint.Style.FILL);
                break;
        }
        selectedPaint.setColor(selectedColor);
    }

    protected int getCount() {
        int count = 0;
        if (viewPager != null) {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null) {
                count = adapter.getCount();
            }
        }
        return count;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        int count = getCount();
        // Nothing is drawn for one page or none.
        if (count > 1) {

            int paddingLeft = getPaddingLeft();

            for (int i = 0; i < count; i++) {
                // Dot i is centered at paddingLeft + dotRadius + i * spacing; with padding 0,
                // radius 4 and step 12, dots sit at 4, 16 and 28.
                float dx = paddingLeft + dotRadius + i * spacing + 0;
                float dy = getPaddingTop() + dotRadius;

                canvas.drawCircle(dx, dy, normalRadius, normalPaint);
            }

            // Drawn after the row, over it, at the fractional position: 1.5 gives 4 + 18 = 22.
            float left = paddingLeft + dotRadius + position * spacing + 0;
            float dy = getPaddingTop() + dotRadius;

            canvas.drawCircle(left, dy, selectedRadius, selectedPaint);
        }


    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        this.invalidate();
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        this.invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        this.position = (position + positionOffset);
        this.invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(
                measureWidth(widthMeasureSpec),
                measureHeight(heightMeasureSpec)
        );
    }

    private int measureWidth(int widthSpec) {
        int result;
        int specMode = MeasureSpec.getMode(widthSpec);
        int specSize = MeasureSpec.getSize(widthSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {

            // Without a pager it sizes for 3 dots. It uses the adapter's own count rather than
            // getCount, so pages a subclass hides still take room. For example, 3 pages, step 12,
            // radius 4 and no padding give 24 + 8 = 32.
            int count = 3;
            if (viewPager != null) {
                PagerAdapter adapter = viewPager.getAdapter();
                if (adapter != null) {
                    count = adapter.getCount();
                } else {
                    count = 0;
                }
            }


            result = (int) ((count - 1) * spacing
                    + (getPaddingLeft() + getPaddingRight() + (2 * dotRadius)));

            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    private int measureHeight(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // Dot diameter plus padding plus one pixel, so radius 4 and no padding give 9.
            result = (int) (2 * dotRadius + getPaddingTop() + getPaddingBottom() + 1);
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    @Override
    public void setViewPager(ViewPager viewPager, int initialPosition) {
        setViewPager(viewPager);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        // Needs setViewPager first, since it calls the pager directly.
        viewPager.setCurrentItem(item);
        onPageSelected(item);
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Adds to the pager's listeners rather than replacing one.
        viewPager.addOnPageChangeListener(listener);
    }

    @Override
    public void notifyDataSetChanged() {
        // Remeasures because the width depends on the page count.
        requestLayout();
        invalidate();
    }
}
