/*
 * Fragment version of the refreshable, paged list screen. It inflates the shared list layout. Once
 * the view exists, it builds a RefreshLoadMoreHelper from the subclass factories, links it to the
 * presenter and requests the first page. The presenter then drives the screen through
 * RefreshLoadMoreView callbacks forwarded to the helper, so none may run before onViewCreated.
 */
package com.elvevik.fenvolin.ui.common.template.refreshloadmore;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.business.util.ToastUtil;
import com.elvevik.fenvolin.ui.common.mvp.MvpFragment;
import com.elvevik.fenvolin.ui.common.view.loading.LoadingView2;

public abstract class RefreshLoadMoreFragment<V extends RefreshLoadMoreView, P extends RefreshLoadMorePresenter<V>> extends MvpFragment<V, P> implements RefreshLoadMoreView {
    protected RefreshLoadMoreHelper refreshHelper;

    // never runs; only keeps a reference to Predicate
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so layout attributes on the root element are not applied as
        // layout params.
        return View.inflate(getActivity(), R.layout.idl_base_refresh_load_more, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup waits for onViewCreated so the factories can reach views inside the inflated
        // layout.
        initRefreshHelper();
    }

    protected void initRefreshHelper() {
        refreshHelper = new RefreshLoadMoreHelper(createRefreshLayout(), createPageView(), createLoadingView());
        // Unlike the activity, the wrapper is built here directly from createAdapter, so
        // subclasses cannot supply their own LoadMoreWrapper. The holder factory is set after
        // attachListeners and before refresh(true, false).
        refreshHelper.setRecyclerView(createRecyclerView()).setLayoutManager(createLayoutManager())
                .setLoadMoreWrapper(new LoadMoreWrapper(createAdapter())).setDataHelper(createItemList())
                .setPresenter(getPresenter());
        refreshHelper.attachListeners(isLoadMoreEnabled());
        refreshHelper.getLoadMoreWrapper().setHolderFactory(new LoadMoreWrapper.LoadMoreViewHolderFactory() {
            @Override
            public LoadMoreWrapper.LoadMoreViewHolder createViewHolder(ViewGroup parent) {
                return RefreshLoadMoreFragment.this.createViewHolder(parent);
            }
        });
        getPresenter().refresh(true, false);
    }

    public void scrollToTop() {
        // Uses createRecyclerView as a getter, so it must return the displayed list each time it
        // is called; a null return skips scrolling.
        if (createRecyclerView() != null) {
            createRecyclerView().scrollToPosition(0);
        }
    }

    /**
     * Default footer; override for a custom one. The factory in initRefreshHelper calls this
     * whenever a footer holder is created.
     */
    protected LoadMoreWrapper.LoadMoreViewHolder createViewHolder(ViewGroup parent) {
        return new DefaultLoadMoreViewHolder(parent);
    }


    /**
     * Read once in initRefreshHelper and passed to attachListeners.
     */
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void showLoading(boolean showLoadingPage) {
        refreshHelper.startLoading(showLoadingPage);
    }

    @Override
    public void showError(Throwable error, boolean lightError) {
        refreshHelper.showError(error, lightError);
    }

    @Override
    public void showErrorWithEnd(Throwable error, boolean lightError, boolean showEndError) {
        refreshHelper.showErrorState(error, lightError, showEndError);
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.makeShortToast(getContext(), message).show();
    }

    @Override
    public void startRefresh() {
        // startRefresh forwards to the helper's showEnd, and startLoadMore below forwards to
        // hideLoading.
        refreshHelper.showEnd();
    }

    @Override
    public void startLoadMore() {
        refreshHelper.hideLoading();
    }

    @Override
    public void showData(Object data) {
        refreshHelper.showRefreshData(data);
    }

    @Override
    public void appendData(Object data) {
        refreshHelper.showLoadMoreData(data);
    }

    @Override
    public void finishLoad() {
        refreshHelper.finishLoadMore();
    }

    protected abstract RecyclerView createRecyclerView();

    protected abstract RefreshLayout createRefreshLayout();

    protected abstract LoadingView2 createLoadingView();

    protected abstract View createPageView();

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    protected abstract RecyclerView.Adapter createAdapter();

    protected abstract ItemList createItemList();
}
