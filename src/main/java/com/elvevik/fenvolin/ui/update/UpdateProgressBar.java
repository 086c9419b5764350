/*
 * Draws a horizontal progress bar as three stacked children in a frame with some corners rounded:
 * a full-size drawable background, a solid cover pinned to the right edge, and a centered
 * percentage label. setProgress shrinks the cover so more of the background shows as the value
 * rises, using the width saved in onMeasure. Each constructor runs the same initViews. The
 * children are added in order, so the label draws above the cover and the cover above the
 * background.
 */
package com.elvevik.fenvolin.ui.update;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.util.FontLoader;
import com.elvevik.fenvolin.ui.common.view.RoundAngleFrameLayout;
import com.fenvolin.lib.util.DensityUtils;

/**
 * 自定义进度条
 */
public class UpdateProgressBar extends RoundAngleFrameLayout {

    private View backgroundView;
    /**
     * Hides the part of the background not yet reached. Apart from the label, its width is the
     * only thing setProgress changes.
     */
    private View progressFillView;
    private TextView percentText;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public UpdateProgressBar(Context context) {
        super(context);
        initViews();
    }

    public UpdateProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UpdateProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Zero until the first measure pass. A setProgress call before that updates only the text.
     */
    private int barWidth;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Remeasuring refreshes the stored width but does not reapply the last progress to the
        // cover.
        barWidth = getMeasuredWidth();
    }

    public void setProgress(int progress) {
        percentText.setText(progress + "%");
        if (barWidth > 0) {
            LayoutParams lp = (LayoutParams) progressFillView.getLayoutParams();
            // Multiplying before dividing keeps integer precision. With barWidth 300 and progress
            // 40, the cover is 300 - 12000/100 = 180 px, leaving 120 px of background visible.
            // Progress 100 gives width 0, and 0 gives the full width.
            lp.width = barWidth - barWidth * progress / 100;
            progressFillView.setLayoutParams(lp);
        }
    }

    private void initViews() {
        initCorners();
        initBackgroundView();
        initProgressFillView();
        initPercentText();
    }

    private void initCorners() {
        int radius = DensityUtils.dipToPx(getContext(), 8);
        // Passes 0 for the first two radii and 8 dp, converted to pixels, for the other two.
        setRadii(0, 0, radius, radius);
    }

    private void initBackgroundView() {
        backgroundView = new View(getContext());
        LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(backgroundView, lp);

        backgroundView.setBackgroundResource(R.drawable.idl_update_view_progressbar);
    }

    private void initProgressFillView() {
        progressFillView = new View(getContext());
        LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // Right gravity pins the cover to the right edge, so as it shrinks the background appears
        // from the left.
        lp.gravity = Gravity.RIGHT;
        addView(progressFillView, lp);

        progressFillView.setBackgroundColor(Color.parseColor("#f2d6b8"));
    }

    private void initPercentText() {
        percentText = new TextView(getContext());
        percentText.setTextColor(getResources().getColor(R.color.black));
        percentText.setTextSize(18);
        percentText.setTypeface(FontLoader.loadFont40S(getContext()));
        // Matches the starting state before any setProgress call.
        percentText.setText("0%");

        LayoutParams lp = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        addView(percentText, lp);
    }
}
