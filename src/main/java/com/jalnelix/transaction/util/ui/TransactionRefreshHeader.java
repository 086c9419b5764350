/*
 * Header view for a pull-to-refresh PtrFrameLayout, with a rotating arrow, a progress spinner and
 * a status line whose image, animations and texts come from styles named in the lib_transaction
 * attributes. The frame drives it through the PtrUIHandler callbacks: prepare shows the arrow and
 * a pull hint, position changes flip the arrow and hint as the pull crosses the refresh offset,
 * begin swaps the arrow for the spinner and loading text, complete shows the completion text, and
 * reset hides both.
 */
package com.jalnelix.transaction.util.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.internal.util.Predicate;
import com.jalnelix.transaction.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class TransactionRefreshHeader extends FrameLayout implements PtrUIHandler {

    // Context
    private Context context;

    // 旋转动画视图
    private ImageView arrowView;
    // 刷新Loading
    private ProgressBar progressBar;
    // 刷新状态文字
    private TextView titleText;

    private RotateAnimation flipAnimation;
    private RotateAnimation flipReverseAnimation;

    private String flipText;
    private String flipReverseText;
    private String loadingText;
    private String completeText;

    static {
        // 条件恒为false，不会执行
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public TransactionRefreshHeader(Context context) {
        super(context);
        init(context, null);
    }

    public TransactionRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TransactionRefreshHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    protected void init(Context context, AttributeSet attrs) {
        // 初始化参数
        this.context = context;
        // 加载控件布局
        View header = LayoutInflater.from(getContext()).inflate(R.layout.lib_transaction_refresh_header, this);
        titleText = (TextView) header.findViewById(R.id.refresh_header_title);
        arrowView = (ImageView) header.findViewById(R.id.header_rotate_view);
        progressBar = (ProgressBar) header.findViewById(R.id.header_loading_progressbar);

        // Must follow the lookups, since applyAttributes sets the arrow image.
        applyAttributes(attrs);
        setVisibility(VISIBLE);
    }

    private void applyAttributes(AttributeSet attrs) {
        // The order here fixes the indexes read back below: 0 is the image or animation resource,
        // 1 the text.
        int[] defImgAndStr = {android.R.attr.src, android.R.attr.text};
        // Entries 5, 7 and 8 of the lib_transaction styleable name the refreshing, flip and
        // reverse-flip styles; each falls back to the style given in its getResourceId call.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.lib_transaction, 0, 0);

        TypedArray ta = context.obtainStyledAttributes(
                typedArray.getResourceId(5,
                        R.style.Lib_Transaction_Ptr_Refreshing_Style),
                defImgAndStr);
        int defaultImageRid = ta.getResourceId(0, R.drawable.ptr_rotate_arrow);
        arrowView.setImageResource(defaultImageRid);

        // The refreshing style's text holds two comma-separated parts, e.g. "Loading,Done" gives
        // loadingText "Loading" and completeText "Done"; without a comma completeText stays null,
        // and the style must define text for toString to succeed.
        String str = ta.getText(1).toString();
        String[] split = str.split(",");
        if (split.length > 0) {
            loadingText = split[0];
        }

        if (split.length > 1) {
            completeText = split[1];
        }
        // Each inner TypedArray is recycled before ta is reused; the outer typedArray stays open
        // until all three styles are read.
        ta.recycle();

        // 箭头翻转动画
        ta = context.obtainStyledAttributes(
                typedArray.getResourceId(7,
                        R.style.Lib_Transaction_Ptr_Release_Style),
                defImgAndStr);
        defaultImageRid = ta.getResourceId(0, R.drawable.lib_transaction_ptr_flip_anim);
        // The src of this style is loaded as an animation and cast, so it must name a rotate
        // animation resource.
        flipAnimation = (RotateAnimation) AnimationUtils.loadAnimation(context, defaultImageRid);
        // fillAfter keeps the arrow in its rotated end position until resetArrow clears the
        // animation.
        flipAnimation.setFillAfter(true);

        // flipText and flipReverseText are the whole text of their own styles, with no splitting.
        flipText = ta.getText(1).toString();
        ta.recycle();

        // 箭头反向翻转动画
        ta = context.obtainStyledAttributes(
                typedArray.getResourceId(8,
                        R.style.Lib_Transaction_Ptr_Release_Style),
                defImgAndStr);
        defaultImageRid = ta.getResourceId(0, R.drawable.lib_transaction_ptr_flip_reverse_anim);
        flipReverseAnimation = (RotateAnimation) AnimationUtils.loadAnimation(context, defaultImageRid);
        flipReverseAnimation.setFillAfter(true);

        flipReverseText = ta.getText(1).toString();
        ta.recycle();

        typedArray.recycle();
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        resetArrow();
        // After reset both arrow and spinner are invisible until the next prepare.
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        arrowView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        titleText.setVisibility(View.VISIBLE);
        // frame.isPullToRefresh() picks which text shows: flipReverseText when true, flipText otherwise.
        if (frame.isPullToRefresh()) {
            titleText.setText(flipReverseText);
        } else {
            titleText.setText(flipText);
        }
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // Loading replaces the arrow with the spinner.
        titleText.setText(loadingText);
        resetArrow();
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        // completeText may be null when the refreshing style's text had no comma.
        titleText.setText(completeText);
        resetArrow();
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // Acts only when the pull crosses the refresh offset between two position updates, e.g.
        // with offset 100, last 90 to current 110 while touching in status 2 plays flipAnimation,
        // and last 110 to current 95 plays flipReverseAnimation.
        int mOffsetToRefresh = frame.getOffsetToRefresh();
        int currentPos = ptrIndicator.getCurrentPosY();
        int lastPos = ptrIndicator.getLastPosY();
        // status 2: 准备刷新状态
        if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh && isUnderTouch && status == 2) {
            showFlipText(frame);
        }
        // Moving back below the offset restores the pull hint through updateHeaderText and turns
        // the arrow back.
        if (currentPos < mOffsetToRefresh && lastPos >= mOffsetToRefresh) {
            if (isUnderTouch && status == 2) {
                updateHeaderText(frame);
                if (arrowView != null) {
                    arrowView.clearAnimation();
                    arrowView.startAnimation(flipReverseAnimation);
                }
            }
        } else if (currentPos > mOffsetToRefresh && lastPos <= mOffsetToRefresh && isUnderTouch && status == 2) {
            showFlipText(frame);

            if (arrowView != null) {
                arrowView.clearAnimation();
                arrowView.startAnimation(flipAnimation);
            }
        }
    }

    /**
     * Shows flipReverseText only when frame.isPullToRefresh() is false; otherwise the text is left unchanged.
     */
    private void showFlipText(PtrFrameLayout frame) {
        if (!frame.isPullToRefresh()) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(this.flipReverseText);
        }
    }

    /**
     * Chooses the text the same way onUIRefreshPrepare does, and also makes the title visible.
     */
    private void updateHeaderText(PtrFrameLayout frame) {
        titleText.setVisibility(View.VISIBLE);
        if (frame.isPullToRefresh()) {
            titleText.setText(this.flipReverseText);
        } else {
            titleText.setText(this.flipText);
        }
    }

    /**
     * Clearing the animation drops the rotation that fillAfter kept, so the next flip starts from
     * the unrotated arrow.
     */
    private void resetArrow() {
        arrowView.clearAnimation();
        arrowView.setVisibility(View.INVISIBLE);
    }
}
