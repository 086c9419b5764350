/*
 * Wires PostsDetailsActivity's view fields to the views in its content layout and routes clicks on
 * the share view to onShare. The constructor finds each view in source: the refresh view is
 * optional and the rest are required. It keeps the share view so unbind can remove its listener.
 * unbind clears every field it set and works only once.
 */
package com.elvevik.fenvolin.ui.details.posts;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.view.IDLRefreshView;
import com.elvevik.fenvolin.ui.common.view.loading.LoadingView;

public class PostsDetailsActivity_ViewBinding<T extends PostsDetailsActivity> implements Unbinder {
    protected T target;

    private View shareView;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public PostsDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Optional lookup: the field stays null when the layout lacks this id, and createPageView
        // relies on that.
        target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.idl_refresh, "field 'refreshLayout'", IDLRefreshView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.idl_rec, "field 'recyclerView'", RecyclerView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.idl_loading, "field 'loadingView'", LoadingView.class);
        // One lookup serves both the shareTV field and the click handler, so this id must exist in
        // the layout.
        View view = Utils.findRequiredView(source, R.id.idl_txt_share, "field 'shareTV' and method 'onShare'");
        target.shareTV = Utils.castView(view, R.id.idl_txt_share, "field 'shareTV'", TextView.class);
        shareView = view;
        // The debouncing listener drops rapid repeat taps before calling onShare.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onShare();
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.idl_tool_bar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since the first one sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.refreshLayout = null;
        target.recyclerView = null;
        target.loadingView = null;
        target.shareTV = null;
        target.toolbar=null;

        // Removes the click listener so the view no longer holds a reference to the activity.
        shareView.setOnClickListener(null);
        shareView = null;

        this.target = null;
    }
}
