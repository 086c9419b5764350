/*
 * A title bar built from an inflated layout with left, centre and right slots, a progress bar and
 * custom-view containers, whose views ButterKnife binds into the fields. Each slot setter first
 * hides every child of that slot's layout and then shows only the view it fills, so later calls
 * replace what earlier calls showed. On every measure pass equalizeSideWidths gives the left and
 * right slots the wider of their two natural widths before the normal LinearLayout measuring, so
 * the centre slot stays centred in the bar.
 */
package com.elvevik.fenvolin.ui.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;

public class TitleBar extends LinearLayout {

    @BindView(R.id.titlebar_ll)
    View titleBarView;

    @BindView(R.id.left_layout)
    FrameLayout leftLayout;
    @BindView(R.id.left_image)
    ImageView leftImage;
    @BindView(R.id.left_text)
    TextView leftTextView;

    @BindView(R.id.center_layout)
    FrameLayout centerLayout;
    @BindView(R.id.center_text)
    TextView centerTextView;
    @BindView(R.id.center_image)
    ImageView centerImage;

    @BindView(R.id.right_layout)
    FrameLayout rightLayout;
    @BindView(R.id.right_text)
    TextView rightTextView;
    @BindView(R.id.right_image)
    ImageView rightImage;

    @BindView(R.id.progressbar)
    ProgressBar progressBar;

    @BindView(R.id.left_customview_container)
    RelativeLayout leftCustomViewConatiner;

    @BindView(R.id.center_customview_container)
    RelativeLayout centerCustomViewConatiner;

    @BindView(R.id.right_customview_container)
    RelativeLayout rightCustomViewConatiner;

    /**
     * Width last applied to both side slots; it starts at 0, and the layout params are only
     * rewritten when the measured width differs from it.
     */
    int sideWidth = 0;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public TitleBar(Context context) {
        super(context);
        initView(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with no parent, so the root's own layout params are dropped and the ones below
        // are used instead.
        View view = LayoutInflater.from(context).inflate(R.layout.idl_view_titlebar, null);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(view, lp);

        // Binding has to follow addView, because the bound ids are looked up among this view's
        // descendants.
        ButterKnife.bind(this);
    }

    private void hideAllChildren(ViewGroup view) {
        // Only direct children are hidden; views nested deeper keep their own visibility.
        for (int i = 0; i < view.getChildCount(); i++) {
            View v = view.getChildAt(i);
            v.setVisibility(View.GONE);
        }
    }

    public void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void setLeftImage(Drawable drawable, OnClickListener listener) {
        hideAllChildren(leftLayout);
        leftImage.setVisibility(View.VISIBLE);
        leftImage.setImageDrawable(drawable);
        // The listener goes on the whole slot layout, so the full slot area takes the tap, not
        // only the image.
        leftLayout.setOnClickListener(listener);
    }

    public void setLeftCustomView(View customView) {
        hideAllChildren(leftLayout);
        leftCustomViewConatiner.setVisibility(View.VISIBLE);
        // Each call replaces any custom view added by an earlier call.
        leftCustomViewConatiner.removeAllViews();
        leftCustomViewConatiner.addView(customView);
    }

    public void setCenterTitle(String title) {
        hideAllChildren(centerLayout);
        centerTextView.setVisibility(View.VISIBLE);
        centerTextView.setText(title);
    }

    public void setRightImage(Drawable drawable, OnClickListener listener) {
        hideAllChildren(rightLayout);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageDrawable(drawable);
        rightLayout.setOnClickListener(listener);
    }
    
    public ImageView getRightImage() {
        return rightImage;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs before the LinearLayout measure so the updated side widths are already in the
        // layout params it reads.
        equalizeSideWidths();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void equalizeSideWidths() {
        // A very large AT_MOST bound lets each side slot report its natural width regardless of
        // the bar's own size.
        leftLayout.measure(MeasureSpec.makeMeasureSpec((1 << 29) - 1, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec((1 << 29) - 1, MeasureSpec.AT_MOST));
        rightLayout.measure(MeasureSpec.makeMeasureSpec((1 << 29) - 1, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec((1 << 29) - 1, MeasureSpec.AT_MOST));

        // For example, a 48-pixel left slot and a 96-pixel right slot both end up 96 pixels wide.
        int w = Math.max(leftLayout.getMeasuredWidth(), rightLayout.getMeasuredWidth());
        // Skipping an unchanged width avoids calling setLayoutParams, and with it a new layout
        // request, on every measure pass.
        if (w != sideWidth) {
            sideWidth = w;
            // The cast requires both slots' parent to be a LinearLayout, as the inflated layout
            // must provide.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) leftLayout.getLayoutParams();
            lp.width = sideWidth;
            leftLayout.setLayoutParams(lp);

            lp = (LinearLayout.LayoutParams) rightLayout.getLayoutParams();
            lp.width = sideWidth;
            rightLayout.setLayoutParams(lp);
        }
    }
}
