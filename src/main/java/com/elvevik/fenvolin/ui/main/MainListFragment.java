/*
 * Base for list tabs that place a parallax header above a refresh/load-more RecyclerView.
 * createAdapter wraps the subclass's header adapter in a ParallaxHeaderWrapper once. A pre-draw
 * listener, added in onViewCreated and removed in onDestroyView, checks before each frame whether
 * loading has ended and the header has a height. Once both hold, it scrolls past the header and
 * starts a spring that scrolls it back into view. showLoading with a full loading page resets this
 * reveal and blocks touches on the list until the spring comes to rest, and the same listener
 * passes the header's height and offset to the top shadow layer.
 */
package com.elvevik.fenvolin.ui.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.internal.util.Predicate;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.business.spring.SpringEndListener;
import com.elvevik.fenvolin.ui.common.adapter.ParallaxHeaderWrapper;
import com.elvevik.fenvolin.ui.common.layoutmanager.zoomablehead.ZoomableHeadLinearLayoutManager;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.RefreshLayout;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.RefreshLoadMoreFragment;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.RefreshLoadMorePresenter;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.RefreshLoadMoreView;
import com.elvevik.fenvolin.ui.common.view.IDLRefreshView;
import com.elvevik.fenvolin.ui.common.view.SpanAwareDividerDecoration;
import com.elvevik.fenvolin.ui.common.view.TopShadowLayer;
import com.elvevik.fenvolin.ui.common.view.loading.LoadingView;
import com.elvevik.fenvolin.ui.common.view.loading.LoadingView2;

/**
 * V and P are the view and presenter types passed on to RefreshLoadMoreFragment; subclasses only
 * supply the header adapter through createHeaderAdapter.
 */
public abstract class MainListFragment<V extends RefreshLoadMoreView, P extends RefreshLoadMorePresenter<V>> extends RefreshLoadMoreFragment<V, P> {
    @BindView(R.id.idl_rec)
    protected RecyclerView recyclerView;
    @BindView(R.id.idl_refresh)
    protected IDLRefreshView refreshLayout;
    @BindView(R.id.idl_loading)
    protected LoadingView loadingView;
    @BindView(R.id.idl_top_shadow)
    protected TopShadowLayer topShadowLayer;

    /**
     * Null until createAdapter first runs; the pre-draw listener checks for null before it uses
     * the header.
     */
    ParallaxHeaderWrapper parallaxHeader;

    protected SpanAwareDividerDecoration divider;

    /**
     * Created on the first reveal and reused afterwards; its listeners are cleared before each
     * reveal, so only one listener drives the scrolling.
     */
    Spring spring;

    /**
     * Set once the reveal starts, so each load runs it only once; showLoading(true) clears it for
     * the next full load.
     */
    boolean scrolledToHeader = false;
    private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            // 头部已加入列表且刷新控件已初始化后，先滚过头部，再用弹簧动画滚回
            boolean revealReady = !scrolledToHeader
                    && parallaxHeader != null
                    && refreshHelper.isLoadingEndedState()
                    && parallaxHeader.getHeadHeight() > 0;
            // canScrollVertically(-1) is true while the list can still scroll up, meaning it is
            // not at the top yet.
            if (revealReady && recyclerView.canScrollVertically(-1)) {
                // Not at the top yet: return to the top first; the reveal starts on a later pre-draw.
                recyclerView.scrollToPosition(0);
            } else if (revealReady) {
                //滚动到指定位置
                recyclerView.scrollBy(0, parallaxHeader.getHeadHeight());
                int scrollHeight;
                // A detached head view has scrolled out of the list, so the full head height is
                // used; otherwise the distance its top sits above the list. Example: head height
                // 300 and top -120 gives 120.
                if (parallaxHeader.getHeadView().getParent() == null) {
                    scrollHeight = parallaxHeader.getHeadHeight();
                } else {
                    scrollHeight = -parallaxHeader.getHeadView().getTop();
                }
                scrolledToHeader = true;
                if (null == spring) {
                    // Rebound's SpringConfig takes tension 80 and friction 10 here; these values
                    // set how fast and how bouncy the return scroll is.
                    spring = SpringSystem.create().createSpring()
                            .setSpringConfig(new SpringConfig(80, 10));
                }
                // Each reveal starts from 0 and moves toward the end value of -1 set below.
                spring.setCurrentValue(0);
                spring.removeAllListeners();
                final int finalScrollHeight = scrollHeight;
                spring.addListener(new SpringEndListener() {
                    // 尚未滚动的小数部分
                    float pending = 0;

                    @Override
                    public void onSpringUpdate(Spring spring, double dValue) {
                        // Fractions are carried forward because scrollBy only takes whole pixels.
                        // Example: 300 × -0.013 gives pending -3.9, so the list scrolls by -3 and
                        // -0.9 is kept for the next update.
                        pending += finalScrollHeight * dValue;
                        recyclerView.scrollBy(0, (int) pending);
                        pending -= (int) pending;
                    }

                    @Override
                    public void onSpringAtRest(Spring spring) {
                        super.onSpringAtRest(spring);
                        // Removes the touch blocker installed by showLoading, so the user can
                        // scroll only after the spring has settled, and ends the shadow's
                        // pre-layout state.
                        recyclerView.setOnTouchListener(null);
                        topShadowLayer.setPreLayout(false);
                    }
                });
                spring.setEndValue(-1);
            }
            // The shadow collapses over the header height minus its own top offset and follows how
            // far the header has scrolled up; while loading, or when the header is detached, both
            // values are 0.
            if (parallaxHeader != null
                    && refreshHelper.isLoadingEndedState()
                    && parallaxHeader.getHeadView().getParent() != null) {
                topShadowLayer.setCollapsingHeight(parallaxHeader.getHeadHeight() - topShadowLayer.getTopOffset());
                topShadowLayer.setScrollOffset(-parallaxHeader.getHeadView().getTop());
            } else {
                topShadowLayer.setCollapsingHeight(0);
                topShadowLayer.setScrollOffset(0);
            }
            // Returning true lets every frame draw; the listener only adjusts scrolling and the
            // shadow.
            return true;
        }
    };

    static {
        // 永不执行，仅保留对 Predicate 的引用
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.idl_fragment_main_list, container, false);
    }

    @Override
    protected void initRefreshHelper() {
        // Views are bound before the base setup runs, so recyclerView and the other bound fields
        // are already set when it uses them.
        ButterKnife.bind(this, getView());

        divider = new SpanAwareDividerDecoration(getResources().getDrawable(R.drawable.idl_bg_main_div), 1);
        recyclerView.addItemDecoration(divider);

        super.initRefreshHelper();
    }

    abstract protected RecyclerView.Adapter createHeaderAdapter();

    protected ParallaxHeaderWrapper getParallaxHeader() {
        return parallaxHeader;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is added for each new view and removed in onDestroyView using the same
        // instance, so it never outlives the view.
        getView().getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    public void onDestroyView() {
        getView().getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        super.onDestroyView();
    }

    @Override
    public void showLoading(boolean showLoadingPage) {
        super.showLoading(showLoadingPage);
        // Only a full loading page resets the reveal; pull-to-refresh and load-more keep the
        // current scroll and leave touches enabled.
        if (showLoadingPage) {
            scrolledToHeader = false;
            topShadowLayer.setPreLayout(true);
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Consuming every touch keeps the user from scrolling while data loads and
                    // while the reveal animation runs.
                    return true;
                }
            });
        }
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        // Subclasses can override this; by default every main list loads more items at the end.
        return true;
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return recyclerView;
    }

    @Override
    protected RefreshLayout createRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected LoadingView2 createLoadingView() {
        return loadingView;
    }

    @Override
    protected View createPageView() {
        // The refresh layout doubles as the page view that the base class toggles with the loading
        // view.
        return refreshLayout;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new ZoomableHeadLinearLayoutManager(getContext());
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // The wrapper is created once per fragment instance, so createHeaderAdapter runs only once
        // even if the view is created again.
        if (parallaxHeader == null) {
            parallaxHeader = new ParallaxHeaderWrapper(getContext(), createHeaderAdapter());
        }
        return parallaxHeader;
    }

}
