/*
 * Dagger module that builds the activity-list screen's objects from the Activity it is given, with
 * every provider marked @PerFragment. The presenter and city dialog are created with plain
 * constructors and then handed to HuodongComponent for member injection. The adapter and head view
 * holder both receive the presenter from providePresenter, so under a per-fragment scope they
 * share one instance.
 */
package com.elvevik.fenvolin.ui.main.huodong;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.ui.common.layoutmanager.zoomablehead.ZoomableHeadLinearLayoutManager;
import com.elvevik.fenvolin.ui.scopes.ForActivity;
import com.elvevik.fenvolin.ui.scopes.PerFragment;

import dagger.Provides;

@dagger.Module 
@PerFragment
public class HuoDongModule {
    Activity activity;

    static {
        // Never runs; only keeps a reference to Predicate.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public HuoDongModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    @ForActivity
    public Context provideContext() {
        return activity;
    }

    @Provides
    @PerFragment
    public HuoDongPresenter providePresenter(HuodongComponent component) {
        HuoDongPresenter presenter = new HuoDongPresenter();
        component.injectPresenter(presenter);
        return presenter;
    }

    @Provides
    @PerFragment
    public CityDialog provideCityDialog(HuodongComponent component) {
        CityDialog cityDialog = new CityDialog();
        component.injectCityDialog(cityDialog);
        return cityDialog;
    }

    @Provides
    @PerFragment
    public CityPresenter provideCityPresenter() {
        return new CityPresenter();
    }

    @Provides
    @PerFragment
    public HuoDongAdapter provideAdapter(HuoDongPresenter presenter) {
        return new HuoDongAdapter(presenter);
    }

    @Provides
    @PerFragment
    public LinearLayoutManager provideLayoutManager() {
        // Built with the application instance rather than the held activity.
        return new ZoomableHeadLinearLayoutManager(IDLApplication.getInstance());
    }

    @Provides
    @PerFragment
    public HuoDongHeadViewHolder provideHeadViewHolder(@ForActivity Context context, HuoDongPresenter presenter) {
        return new HuoDongHeadViewHolder(context, presenter);
    }
}
