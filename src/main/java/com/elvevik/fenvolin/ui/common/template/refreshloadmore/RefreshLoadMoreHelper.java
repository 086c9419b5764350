/*
 * Coordinates a pull-to-refresh list screen. It wires a RecyclerView, its load-more footer
 * wrapper, an optional refresh layout and an optional full-screen loading view to a
 * RefreshLoadMorePresenter, then turns presenter outcomes into UI states. One shared spring drives
 * a crossfade: value 0 shows the loading view and 1 shows the content view, and startLoading,
 * showErrorState, hideLoading and showEnd move its end value. The setters must be called before
 * attachListeners, which checks them and installs the adapter, load-more, refresh, retry and
 * footer-click callbacks.
 */
package com.elvevik.fenvolin.ui.common.template.refreshloadmore;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.business.util.ToastUtil;
import com.elvevik.fenvolin.business.vap.widget.VapNetException;
import com.elvevik.fenvolin.ui.common.util.ErrorMessages;
import com.elvevik.fenvolin.ui.common.view.loading.LoadingView2;

public class RefreshLoadMoreHelper {

    private RefreshLayout refreshLayout;
    private ItemList dataHelper;
    private View contentView;
    private LoadingView2 loadingView;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private LoadMoreWrapper loadMoreWrapper;
    private RefreshLoadMorePresenter presenter;

    private Spring spring;
    private boolean loadingEnded = false;

    /**
     * Maps the spring value onto both views so their alphas sum to 1; for example a value of 0.3
     * gives content alpha 0.3 and loading alpha 0.7, with both visible.
     */
    private SpringListener springListener = new SimpleSpringListener() {

        @Override
        public void onSpringUpdate(Spring spring) {
            // 共享动画效果
            float currentValue = (float) spring.getCurrentValue();
            // The spring can overshoot its end values, so the value is clamped to 0..1 before it
            // is used as an alpha and compared against the exact ends.
            currentValue = Math.min(Math.max(currentValue, 0f), 1f);
            // Content becomes INVISIBLE only at exactly 0, so it stays visible through a fade-out
            // and is made visible before the first fade-in frame.
            if (currentValue == 0) {
                // 隐藏动画后再改visibility
                contentView.setVisibility(View.INVISIBLE);
            } else {
                // 显示动画前先改visibility
                contentView.setVisibility(View.VISIBLE);
            }
            contentView.setAlpha(currentValue);
            // Without a loading view only the content fades.
            if (loadingView != null) {
                if (currentValue == 1) {
                    loadingView.getView().setVisibility(View.INVISIBLE);
                } else {
                    loadingView.getView().setVisibility(View.VISIBLE);
                }
                loadingView.getView().setAlpha(1f - currentValue);
            }
        }
    };

    /**
     * contentView is required because the spring listener and the error and toast paths use it and
     * its Context; refreshLayout and loadingView may be null.
     */
    public RefreshLoadMoreHelper(RefreshLayout refreshLayout, View contentView, LoadingView2 loadingView) {
        if (contentView == null) {
            throw new IllegalArgumentException("content view should not be null");
        }
        this.refreshLayout = refreshLayout;
        this.contentView = contentView;
        this.loadingView = loadingView;

        // 共享的显示动画
        SpringConfig config = new SpringConfig(40, 8);
        spring = SpringSystem.create().createSpring().
                setSpringConfig(config);

        // The spring starts at the end that matches what the views already show. With a loading
        // view the state counts as ended when that view is hidden or fully transparent; without
        // one, when the content is visible with alpha above 0.
        if (loadingView != null) {
            loadingEnded = loadingView.getView().getVisibility() != View.VISIBLE || !(loadingView.getView().getAlpha() > 0);
            spring.setCurrentValue(loadingEnded ? 1 : 0);
        } else {
            loadingEnded = contentView.getVisibility() == View.VISIBLE && contentView.getAlpha() > 0;
            spring.setCurrentValue(loadingEnded ? 1 : 0);
        }
        spring.addListener(springListener);
    }

    public RefreshLoadMoreHelper setLoadMoreWrapper(LoadMoreWrapper loadMoreWrapper) {
        this.loadMoreWrapper = loadMoreWrapper;
        return this;
    }

    public RefreshLoadMoreHelper setDataHelper(ItemList dataHelper) {
        this.dataHelper = dataHelper;
        return this;
    }

    public RefreshLoadMoreHelper setPresenter(RefreshLoadMorePresenter presenter) {
        this.presenter = presenter;
        return this;
    }

    public RefreshLoadMoreHelper setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }

    public RefreshLoadMoreHelper setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    /**
     * checkConfigured throws IllegalArgumentException unless recyclerView, presenter,
     * loadMoreWrapper and dataHelper are set; pullToRefresh only enables or disables the gesture,
     * and the refresh listener is installed either way.
     */
    public void attachListeners(boolean pullToRefresh) {
        checkConfigured();

        // The layout manager is optional; when it is absent the RecyclerView keeps whatever
        // manager it already has.
        if (layoutManager != null) {
            recyclerView.setLayoutManager(layoutManager);
        }

        recyclerView.setAdapter(loadMoreWrapper);
        // The decoration draws nothing. Its onDraw runs on every RecyclerView redraw, so it serves
        // as a hook that starts the next page whenever the footer is visible.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                loadMoreIfNeeded();
            }
        });

        if (refreshLayout != null) {
            refreshLayout.setEnabled(pullToRefresh);
            // Pull-to-refresh reloads without the full-page loading state but with the error hint;
            // retry does the opposite, and a footer click loads the next page.
            refreshLayout.setOnRefreshListener(new RefreshListener() {
                @Override
                public void onRefresh() {
                    presenter.refresh(false, true);
                }
            });
        }

        if (loadingView != null) {
            loadingView.setOnRetryListener(new LoadingView2.OnRetryListener() {
                @Override
                public void onRetry() {
                    presenter.refresh(true, false);
                }
            });
        }

        loadMoreWrapper.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadMore(false, true);
            }
        });
    }

    /**
     * fakePage shows the full-screen loading view and fades the content out, but only if a loading
     * view exists; the footer always switches to its loading style.
     */
    public void startLoading(boolean fakePage) {
        if (fakePage && loadingView != null) {
            loadingEnded = false;
            spring.setEndValue(0);
            loadingView.showLoading();
        }

        loadMoreWrapper.showLoading();
    }

    public void showError(Throwable e, boolean lightError) {
        showErrorState(e, lightError, true);
    }

    /**
     * @param lightMode   是否使用toast的方式展示
     * @param showEndView 是否显示末尾加载更多处的错误样式
     */
    public void showErrorState(Throwable e, boolean lightMode, boolean showEndView) {
        if (showEndView) {
            loadMoreWrapper.showError();
        }
        // RefreshLoadMoreException is treated as an expected error that carries its own message,
        // so only other throwables have their stack trace printed.
        if (!(e instanceof RefreshLoadMoreException)) {
            e.printStackTrace();
        }
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // Light mode only shows a toast and leaves the loading view and spring untouched;
        // otherwise the full-screen error replaces the content.
        if (lightMode) {
            ToastUtil.makeShortToast(contentView.getContext(), getErrorMessage(e)).show();
        } else {
            if (loadingView != null) {
                loadingEnded = false;
                spring.setEndValue(0);
                loadingView.showError(getErrorMessage(e));
                if (e instanceof VapNetException) {
                    VapNetException vapException = (VapNetException) e;
                    loadingView.showError(vapException.getStatus());
                } else if (e instanceof RefreshLoadMoreException) {
                    RefreshLoadMoreException messageException = (RefreshLoadMoreException) e;
                    loadingView.showError(messageException.getMessage());
                } else {
                    loadingView.showError(contentView.getContext().getString(R.string.idl_error_network));
                }
            }
        }
    }


    /**
     * Fades the content in (end value 1) and marks loading as ended.
     */
    public void showEnd() {
        loadingEnded = true;
        spring.setEndValue(1);
        if (loadingView != null) {
            loadingView.showEnd();
        }
    }

    /**
     * Does nothing when there is no loading view, and that includes not resetting the footer.
     */
    public void hideLoading() {
        if (loadingView != null) {
            loadingEnded = false;
            spring.setEndValue(0);
            loadingView.hideLoading();
            loadMoreWrapper.showComplete();
        }
    }

    /**
     * Stops any refresh spinner before handing the data to dataHelper.
     */
    public void showRefreshData(Object data) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        dataHelper.add(data);
    }

    public void showLoadMoreData(Object data) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        dataHelper.remove(data);
    }

    public void finishLoadMore() {
        loadMoreWrapper.showComplete();
    }

    public LoadMoreWrapper getLoadMoreWrapper() {
        return loadMoreWrapper;
    }

    public ItemList getDataHelper() {
        return dataHelper;
    }

    /**
     * VapNetException status is mapped through ErrorMessages, RefreshLoadMoreException supplies
     * its own message, and anything else falls back to the generic network error string.
     */
    protected CharSequence getErrorMessage(Throwable error) {
        CharSequence message = null;
        if (error instanceof VapNetException) {
            VapNetException vapException = (VapNetException) error;
            message = ErrorMessages.getErrorMessage(contentView.getContext(), vapException.getStatus());
        } else if (error instanceof RefreshLoadMoreException) {
            RefreshLoadMoreException messageException = (RefreshLoadMoreException) error;
            message = messageException.getMessage();
        } else {
            message = contentView.getContext().getString(R.string.idl_error_network);
        }
        return message;
    }

    /**
     * Only these four are required; refreshLayout, loadingView and layoutManager are checked for
     * null where they are used.
     */
    private boolean checkConfigured() {
        if (recyclerView == null) {
            throw new IllegalArgumentException("the RecycleView is null. Please set the RecycleView first.");
        }
        if (presenter == null) {
            throw new IllegalArgumentException("the data presenter is null. Please set the RefreshLoadMorePresenter first");
        }
        if (loadMoreWrapper == null) {
            throw new IllegalArgumentException("the adapter of RecycleView not set. Please set adapter first");
        }
        if (dataHelper == null) {
            throw new IllegalArgumentException("the dataHelper not set. Please set IRefreshLoadMoreDataHelper first");
        }
        return true;
    }

    /**
     * The isLoading check keeps repeated onDraw calls from restarting a load already in flight,
     * since loadMore would cancel that load and subscribe again.
     */
    private void loadMoreIfNeeded() {
        if (loadMoreWrapper.isLoadMoreVisible() && !presenter.isLoading()) {
            presenter.loadMore(false, true);
        }
    }

    /**
     * True once content has been revealed by showEnd or was found visible at construction; false
     * after startLoading with a fake page, hideLoading or a full error.
     */
    public boolean isLoadingEndedState() {
        return loadingEnded;
    }

}
