/*
 * Builds a pull-to-refresh RecyclerView screen whose subclass supplies the adapter, presenter and
 * layout manager. initView finds the views, sets the refresh header and handler, then creates the
 * presenter before the adapter. Pull-to-refresh and the adapter's loading row call refreshData and
 * onLoadMore, which go to the presenter; results come back through showData, appendData, showError
 * and onRefreshError. A LoadingView covers the list for loading, empty and error states, while the
 * refresh layout holding the list is hidden.
 */
package com.elvevik.fenvolin.template.recycleview.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.fragment.BaseKeepAliveFragment;
import com.elvevik.fenvolin.template.recycleview.base.BaseQuickAdapter;
import com.elvevik.fenvolin.template.recycleview.base.LoadMoreListener;
import com.elvevik.fenvolin.template.recycleview.presenter.DataPresenter;
import com.elvevik.fenvolin.view.RefreshListener;
import com.elvevik.fenvolin.view.LoadingView;
import com.elvevik.fenvolin.view.PullToRefreshHeaderView;
import com.jalnelix.vap.android.Status;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;

import java.util.List;

public abstract class TemplateFragment<T> extends BaseKeepAliveFragment implements LoadMoreListener, RefreshListener {

    protected RecyclerView    mRecyclerView;
    protected PtrFrameLayout  mRefreshLayout;
    private   BaseQuickAdapter<T>  mAdapter;
    private   DataPresenter<T> mPresenter;
    protected LoadingView     mLoadingView;
    private   View            mEmptyView;  //加载更多布局
    private   View            mFooterView;  //底部布局
    private   PullToRefreshHeaderView mRefreshHeader;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.template_include_recycle, null);
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        super.initView(v, savedInstanceState);

        mRefreshLayout = (PtrFrameLayout) v.findViewById(R.id.refresh_layout);
        mRecyclerView  = (RecyclerView) v.findViewById(R.id.recycle_view);
        // The layout manager must be set before initAdapter attaches the adapter.
        mRecyclerView.setLayoutManager(createLayoutManager());
        mLoadingView = (LoadingView) v.findViewById(R.id.loading_view);
        // The fragment is the loading view's state listener, as a RefreshListener.
        mLoadingView.setStateListener(this);

        mRefreshLayout.setPtrHandler(new RefreshHandler(this));
        mRefreshHeader = new PullToRefreshHeaderView(getSafeActivity());
        // The same header object is both the pull header view and a UI handler that follows pull
        // progress.
        mRefreshLayout.setHeaderView((View) mRefreshHeader);
        mRefreshLayout.addPtrUIHandler((PtrUIHandler) mRefreshHeader);

        mPresenter = createPresenter();

        initAdapter();
    }

    private void initAdapter() {
        // Inflated with no parent; the footer is shown once the data has no more pages.
        mFooterView = LayoutInflater.from(getSafeActivity()).inflate(R.layout.template_items_bottom, null);
        mEmptyView = LayoutInflater.from(getSafeActivity()).inflate(R.layout.template_loading_empty_item, null);

        mAdapter = createAdapter();
        // The view inflated as mEmptyView becomes the adapter's loading row, not its empty view.
        mAdapter.setLoadingView(mEmptyView);
        mAdapter.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    public abstract BaseQuickAdapter<T> createAdapter();
    public abstract DataPresenter<T> createPresenter();
    public abstract RecyclerView.LayoutManager createLayoutManager();

    public RecyclerView getRecyclerView(){
        return mRecyclerView;
    }
    public BaseQuickAdapter getAdapter(){
        return mAdapter;
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    @Override
    public void onLoadMore() {
        mPresenter.loadMore();
    }

    public void refreshData(){
        mPresenter.refresh();
    }

    public void showData(List<T> datas, boolean remainInfinity){
        // On null or empty data the adapter keeps its old rows and only the empty state is shown.
        if (datas == null || datas.size() == 0){
            showEmpty();
        } else {
            showContent();
            mAdapter.setNewData(datas);
            if (!remainInfinity){
                // setFooterView turns off load more, so no further loading row binds after the
                // last page.
                mAdapter.setFooterView(mFooterView);
            }
        }
        // Ends the pull-refresh animation for both empty and filled results.
        mRefreshLayout.refreshComplete();
    }

    public void appendData(List<T> datas, boolean remainInfinity){
        // addData resets the adapter's in-progress flag, which lets the next loading row bind
        // request another page; a null list throws.
        mAdapter.addData(datas, remainInfinity);
        if (!remainInfinity){
            mAdapter.setFooterView(mFooterView);
        }
    }

    public void showError(Status status){
        // The refresh layout holding the list goes GONE, so the error replaces the whole list.
        setRefreshVisible(false);
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.showError(status);
    }

    public void showEmpty(){
        mLoadingView.showEmpty();
        setRefreshVisible(false);
    }

    public void showContent(){
        // INVISIBLE hides the loading view but keeps its layout space.
        mLoadingView.setVisibility(View.INVISIBLE);
        setRefreshVisible(true);
    }

    public void showLoading(){
        setRefreshVisible(false);
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.showLoading();
    }

    private void setRefreshVisible(boolean isVisible){
        if (isVisible){
            mRefreshLayout.setVisibility(View.VISIBLE);
        } else {
            mRefreshLayout.setVisibility(View.GONE);
        }
    }

    public void onRefreshError(Status status){
        mRefreshLayout.refreshComplete();
        showError(status);
    }

    public void showLoadMoreError(Status status){
        // A load-more failure shows the same full-screen error as a refresh failure, hiding rows
        // already loaded.
        showError(status);
    }

    protected void setPullEnabled(boolean isEnabled){
        mRefreshLayout.setPullToRefresh( isEnabled);
        mRefreshLayout.setEnabled(isEnabled);
    }

    protected void setLoadMoreEnabled(boolean isEnabled){
        // setNextLoadEnabled also clears the adapter's footer and does not notify, so the change
        // shows on the next adapter refresh.
        mAdapter.setNextLoadEnabled(isEnabled);
    }
}
