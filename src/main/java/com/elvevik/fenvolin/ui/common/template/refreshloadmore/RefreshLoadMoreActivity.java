/*
 * Hosts a pull-to-refresh list with load-more paging, assembled from views and adapters that
 * subclasses supply through the abstract create methods. onCreate sets the layout and then builds
 * a RefreshLoadMoreHelper, wires it to the presenter and starts the first refresh. The presenter
 * reports progress through the RefreshLoadMoreView callbacks, and each one is forwarded to the
 * helper. The shared refreshHelper field is null until initialization, so these callbacks rely on
 * it having run first.
 */
package com.elvevik.fenvolin.ui.common.template.refreshloadmore;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.business.util.ToastUtil;
import com.elvevik.fenvolin.ui.common.mvp.MvpActivity;
import com.elvevik.fenvolin.ui.common.view.loading.LoadingView2;

public abstract class RefreshLoadMoreActivity<V extends RefreshLoadMoreView, P extends RefreshLoadMorePresenter<V>> extends MvpActivity<V, P> implements RefreshLoadMoreView {
    protected RefreshLoadMoreHelper refreshHelper;

    // never runs; only keeps a reference to Predicate
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupContentView();
        initRefreshHelper();
    }

    public boolean isInitialized() {
        // True once refreshHelper is assigned, which happens as the first step of
        // initRefreshHelper.
        return refreshHelper != null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!isInitialized()) {
            // If onCreate has not built the helper, the event is logged and the helper is built
            // here, so the view callbacks find a helper once the presenter delivers results.
            getUtManager().createEvent("detail page onStart without onCreate").commit();
            initRefreshHelper();
        }
    }

    protected void setupContentView() {
        setContentView(R.layout.idl_base_refresh_load_more);
    }

    protected void initRefreshHelper() {

        // The helper is assigned before the rest of the wiring, so isInitialized reports true from
        // this point on even if a later step fails.
        refreshHelper = new RefreshLoadMoreHelper(createRefreshLayout(), createPageView(), createLoadingView());
        refreshHelper.setRecyclerView(createRecyclerView()).setLayoutManager(createLayoutManager())
                .setLoadMoreWrapper(createLoadMoreWrapper()).setDataHelper(createItemList())
                .setPresenter(getPresenter());
        // With load-more disabled by an override, the listeners are attached without paging.
        refreshHelper.attachListeners(isLoadMoreEnabled());
        // The factory is set after the wrapper exists and routes back through the overridable
        // createViewHolder, so subclasses can change the footer row without replacing the wrapper.
        refreshHelper.getLoadMoreWrapper().setHolderFactory(new LoadMoreWrapper.LoadMoreViewHolderFactory() {
            @Override
            public LoadMoreWrapper.LoadMoreViewHolder createViewHolder(ViewGroup parent) {
                return RefreshLoadMoreActivity.this.createViewHolder(parent);
            }
        });
        // The initial load shows the full loading page and reports failures as non-light errors.
        getPresenter().refresh(true, false);
    }

    protected LoadMoreWrapper.LoadMoreViewHolder createViewHolder(ViewGroup parent) {
        return new DefaultLoadMoreViewHolder(parent);
    }

    protected LoadMoreWrapper createLoadMoreWrapper() {
        return new LoadMoreWrapper(createAdapter());
    }

    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * Returns null before initialization instead of throwing, and getItemList does the same.
     */
    protected LoadMoreWrapper getLoadMoreWrapper() {
        return refreshHelper == null ? null : refreshHelper.getLoadMoreWrapper();
    }

    protected ItemList getItemList() {
        return refreshHelper == null ? null : refreshHelper.getDataHelper();
    }

    @Override
    public void showLoading(boolean showLoadingPage) {
        // This callback and the ones below dereference refreshHelper directly, so they require
        // initRefreshHelper to have run.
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
        ToastUtil.makeShortToast(this, message).show();
    }

    @Override
    public void startRefresh() {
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

    public LoadMoreWrapper.LoadMoreViewHolder.State getLoadMoreState() {
        // Valid only after initialization, because getLoadMoreWrapper returns null before then.
        return getLoadMoreWrapper().getState();
    }

    protected abstract RecyclerView createRecyclerView();

    protected abstract RefreshLayout createRefreshLayout();

    protected abstract LoadingView2 createLoadingView();

    protected abstract View createPageView();

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    protected abstract RecyclerView.Adapter createAdapter();

    protected abstract ItemList createItemList();
}
