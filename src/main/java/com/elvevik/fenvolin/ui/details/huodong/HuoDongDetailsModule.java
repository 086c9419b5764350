/*
 * Dagger module for the activity detail screen, built with the host Activity. That Activity is
 * handed out as the context and is used to build the layout manager. The presenter is created here
 * and then filled in through the subcomponent, and the adapter is built around that presenter.
 * Both are PerFragment-scoped, so within one subcomponent the adapter and the activity share a
 * single presenter. The layout manager is unscoped, so a new one is made for each request.
 */
package com.elvevik.fenvolin.ui.details.huodong;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.ui.common.layoutmanager.zoomablehead.ZoomableHeadLinearLayoutManager;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;
import com.elvevik.fenvolin.ui.scopes.ForActivity;
import com.elvevik.fenvolin.ui.scopes.PerFragment;

import dagger.Module;
import dagger.Provides;

@Module
@PerFragment
public class HuoDongDetailsModule {

    private Activity activity;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public HuoDongDetailsModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    @PerFragment
    public ActivityDetailsPresenter providePresenter(HuoDongDetailsSubcomponent subcomponent) {
        ActivityDetailsPresenter presenter = new ActivityDetailsPresenter();
        // The presenter is injected before it is returned, so its own fields are set before any
        // caller receives it.
        subcomponent.injectPresenter(presenter);
        return presenter;
    }

    @Provides
    @ForActivity
    protected Context provideContext() {
        return activity;
    }

    @Provides
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new ZoomableHeadLinearLayoutManager(activity);
    }

    @Provides
    @PerFragment
    public ItemListAdapter provideAdapter(ActivityDetailsPresenter presenter) {
        return new HuoDongDetailsAdapter(presenter);
    }
}
