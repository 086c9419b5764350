/*
 * Dagger module that hands out the Activity it was built with as the activity-qualified Context
 * and builds a new ZoomableHeadLinearLayoutManager for that Activity on each call; ContextFactory
 * and LayoutManagerFactory call these methods.
 */
package com.elvevik.fenvolin.ui.details.base;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.elvevik.fenvolin.ui.common.layoutmanager.zoomablehead.ZoomableHeadLinearLayoutManager;
import com.elvevik.fenvolin.ui.scopes.ForActivity;

import dagger.Provides;

@dagger.Module
public class DetailsModule {
    private Activity activity;

    public DetailsModule(final Activity activity) {
        this.activity = activity;
    }

    @ForActivity
    @Provides
    protected Context provideContext() {
        return activity;
    }

    @Provides
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new ZoomableHeadLinearLayoutManager(activity);
    }
}
