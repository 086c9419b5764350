/*
 * Binds TopicListActivity's six views. The constructor finds each required view by id in source,
 * checks its type and assigns it to the target's field, and unbind sets all six back to null.
 * There are no click handlers to wire. unbind also clears target, so calling it again throws
 * IllegalStateException.
 */
package com.elvevik.fenvolin.ui.topiclist;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.view.loading.LoadingView;

public class TopicListActivity_ViewBinding<T extends TopicListActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required, so the layout must contain every one of these ids or construction
     * fails.
     */
    public TopicListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.loadingView = Utils.findRequiredViewAsType(source, R.id.idl_loading, "field 'loadingView'", LoadingView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.idl_rec, "field 'recyclerView'", RecyclerView.class);
        target.subtitleTxt = Utils.findRequiredViewAsType(source, R.id.subtitle_txt, "field 'subtitleTxt'", TextView.class);
        target.topicCount = Utils.findRequiredViewAsType(source, R.id.topic_count, "field 'topicCount'", TextView.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.loadingView = null;
        target.toolbar = null;
        target.recyclerView = null;
        target.subtitleTxt = null;
        target.topicCount = null;
        target.collapsingToolbarLayout = null;

        // Clearing target marks this binding as used up.
        this.target = null;
    }
}
