/*
 * Provides the standard screen around a template list. A container hosts the list view, a loading
 * view shows loading, errors and the empty state, and an optional empty view takes over the empty
 * state when the layout has one. The base class calls showLoading, showContent, showErrorInfo and
 * onEmptyData, and each one hides the views the others show. The loading view's listener calls
 * onRefresh, which refreshes with the loading state shown.
 */
package com.elvevik.fenvolin.template.support.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.template.TemplateItem;
import com.elvevik.fenvolin.template.TemplateView;
import com.elvevik.fenvolin.view.LoadingView;
import com.elvevik.fenvolin.view.RefreshListener;
import com.fenvolin.net.error.ErrorInfo;

public abstract class TemplateFragmentImpl<T extends TemplateItem, S> extends TemplateFragment<T, S> implements RefreshListener {

    private ViewGroup container;

    private LoadingView loadingView;

    private View contentView;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_base_list, null);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        // attachView adds the list view into this container, so initView must have run before the
        // first reply is handled.
        container = (ViewGroup) view.findViewById(R.id.rl_content);

        loadingView = (LoadingView) view.findViewById(R.id.loading_view);
        loadingView.setStateListener(this);
        // Null when the layout has no tv_empty view; the empty, loading and content paths check
        // for that.
        contentView = view.findViewById(R.id.tv_empty);
    }

    @Override
    protected final void attachView(TemplateView view) {
        TemplateView oldView = getTemplateView();
        if (oldView != null) {
            // A previous list view is removed first, so the container never holds two.
            container.removeView(oldView.getView());
        }
        // Index 0 makes the list the first child, so it is drawn beneath the later siblings.
        container.addView(view.getView(), 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected final void showContent() {
        loadingView.setVisibility(View.GONE);
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
        setContentVisible(true);
    }

    private void setContentVisible(boolean visible) {
        TemplateView view = getTemplateView();
        if (view != null) {
            view.getView().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onEmptyData(S response) {
        showEmptyState();
    }

    public void showEmptyState() {
        setContentVisible(false);
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        } else {
            loadingView.setVisibility(View.VISIBLE);
            String emptyText = getEmptyText();
            int emptyImageRes = getEmptyImageRes();
            // The empty display is chosen as follows: no text shows the loading view's default
            // empty state, text with a positive image id shows both, and text without an image id
            // passes 0 as the icon.
            if (TextUtils.isEmpty(emptyText)) {
                loadingView.showEmpty();
            } else if (emptyImageRes > 0) {
                loadingView.showIconMessageNoRetry(emptyImageRes, emptyText);
            } else {
                loadingView.showIconMessageNoRetry(0, emptyText);
            }
        }
    }

    /**
     * A non-positive value means no image; subclasses override this with a drawable id.
     */
    protected int getEmptyImageRes() {
        return -1;
    }

    /**
     * Null keeps the loading view's default empty state.
     */
    protected String getEmptyText() {
        return null;
    }

    @Override
    protected void showLoading() {
        setContentVisible(false);
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.showLoading();
        }
    }

    @Override
    protected void showErrorInfo(ErrorInfo error) {
        setContentVisible(false);
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
        loadingView.setVisibility(View.VISIBLE);
        loadingView.showStatus(error);
    }

    @Override
    public void onRefresh() {
        // This is not onRefresh(TemplateView). It comes from the loading view's listener and shows
        // the full-page loading state while it reloads.
        refresh(true);
    }

}
