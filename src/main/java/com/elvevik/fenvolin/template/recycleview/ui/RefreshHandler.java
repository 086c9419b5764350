/*
 * Ties the pull-to-refresh frame to a TemplateFragment. A pull may start only when the fragment's
 * recycler view cannot scroll further up, and a started pull asks the fragment to refresh its
 * data.
 */
package com.elvevik.fenvolin.template.recycleview.ui;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/** Pulling the list down from its top fetches the first page again. */
class RefreshHandler implements PtrHandler {

    private final TemplateFragment<?> fragment;

    RefreshHandler(TemplateFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The content view the frame passes in is ignored; only the recycler view decides whether
        // the pull can begin.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.getRecyclerView(), header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.refreshData();
    }
}
