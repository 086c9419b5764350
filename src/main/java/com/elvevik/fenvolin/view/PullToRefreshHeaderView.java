/*
 * Header for a pull-to-refresh layout that shows a tip text, an arrow and a loading indicator. The
 * layout's callbacks drive a three-state machine in setState: 0 is pull down, 1 is release, 2 is
 * loading. The last state is kept so that only real changes restart the arrow's flip animations.
 * Prepare chooses state 0 or 1, begin sets 2, and reset and complete restore the arrow and the
 * first tip text.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.qualator.hack.Hack;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 下拉刷新头视图
 */
public class PullToRefreshHeaderView extends FrameLayout implements PtrUIHandler {

    // 上一个状态
    private int currentState = -1;

    private TextView tipText;
    private View arrowView;
    private View loadingView;
    private View headerContainer;
    private View arrowContainer;
    /**
     * One animation flips the arrow up and the other flips it back; both are needed to turn the
     * arrow either way.
     */
    private RotateAnimation rotateUpAnimation;
    private RotateAnimation rotateDownAnimation;

    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public PullToRefreshHeaderView(Context context) {
        super(context);
        init();
    }

    public PullToRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PullToRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflateViews();
        createAnimations();
    }

    private void inflateViews() {
        // The layout is inflated into this frame; the views are then found through nested
        // containers, so each id must sit inside its container.
        LayoutInflater.from(getContext()).inflate(R.layout.pull_to_refresh_header, this);
        headerContainer = findViewById(R.id.header_container);
        arrowContainer = headerContainer.findViewById(R.id.arrow_container);
        tipText = (TextView) arrowContainer.findViewById(R.id.tip_text);
        arrowView = arrowContainer.findViewById(R.id.arrow_btn);
        loadingView = arrowContainer.findViewById(2131689790);
    }

    private void createAnimations() {
        // Turns from 0 to -180 degrees around the center over 180 ms. fillAfter keeps the arrow
        // flipped after the animation ends, until another animation replaces it or clearAnimation
        // drops it.
        rotateUpAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUpAnimation.setDuration(180);
        rotateUpAnimation.setFillAfter(true);

        rotateDownAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateDownAnimation.setDuration(180);
        rotateDownAnimation.setFillAfter(true);
    }

    /**
     * Pull distance is ignored; only the state callbacks change this view.
     */
    @Override
    public void onUIPositionChange(PtrFrameLayout layout, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        // no op
    }

    @Override
    public void onUIReset(PtrFrameLayout frameLayout) {
        reset();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frameLayout) {
        // State 0 when the layout is in pull-to-refresh mode, otherwise state 1.
        if (frameLayout.isPullToRefresh()) {
            setState(0);
        } else {
            setState(1);
        }
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frameLayout) {
        setState(2);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frameLayout) {
        // 重置视图
        reset();
    }

    // 状态：0 下拉刷新，1 松开刷新，2 加载中
    public void setState(int state) {
        // A repeated callback with the same state does nothing, so animations are not restarted.
        if (state == currentState) {
            return;
        }

        if (state == 2) {
            // The animation is cleared first so that the kept flipped transform is not left on the
            // hidden arrow.
            arrowView.clearAnimation();
            arrowView.setVisibility(INVISIBLE);
            loadingView.setVisibility(VISIBLE);
        } else {
            arrowView.setVisibility(VISIBLE);
            loadingView.setVisibility(INVISIBLE);
        }

        switch (state) {
            case 0:
                // Coming from 1, the arrow is flipped and turns back: -180 to 0. Coming from 2,
                // any kept transform is dropped instead.
                if (currentState == 1) {
                    arrowView.startAnimation(rotateDownAnimation);
                }
                if (currentState == 2) {
                    arrowView.clearAnimation();
                }
                tipText.setText("\u4e0b\u62c9\u5237\u65b0");
                break;
            case 1:
                // For example 0 to 1: the old transform is cleared, then the arrow flips to -180
                // and stays there.
                if (currentState != 1) {
                    arrowView.clearAnimation();
                    arrowView.startAnimation(rotateUpAnimation);
                    tipText.setText("\u677e\u5f00\u5237\u65b0\u6570\u636e");
                }
                break;
            case 2:
                tipText.setText("\u6b63\u5728\u52a0\u8f7d...");
                break;
        }
        // Recorded only after the views change, so the checks above compare against the previous
        // state.
        currentState = state;
    }

    /**
     * Leaves currentState unchanged, so the next setState still compares against the state last
     * set.
     */
    public void reset() {
        loadingView.setVisibility(INVISIBLE);
        arrowView.setVisibility(VISIBLE);
        // The arrow is turned back only if state 1 left it flipped.
        if (currentState == 1) {
            arrowView.startAnimation(rotateDownAnimation);
        }
        tipText.setText("\u4e0b\u62c9\u5237\u65b0");
    }
}
