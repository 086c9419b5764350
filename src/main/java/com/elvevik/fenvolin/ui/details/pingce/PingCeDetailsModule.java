/*
 * Supplies the PingCe screen's adapter and presenter, with the Activity passed on to
 * DetailsModule.
 */
package com.elvevik.fenvolin.ui.details.pingce;

import android.app.Activity;

import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;
import com.elvevik.fenvolin.ui.details.base.DetailsModule;
import com.elvevik.fenvolin.ui.details.base.DetailsPresenter;
import com.elvevik.fenvolin.ui.scopes.PerFragment;

import dagger.Module;
import dagger.Provides;

@PerFragment
@Module
public class PingCeDetailsModule extends DetailsModule {
    public PingCeDetailsModule(Activity activity) {
        super(activity);
    }

    @PerFragment
    @Provides
    ItemListAdapter provideRefreshAdapter(){
            // A plain PingCeListAdapter, which behaves exactly like IdeaContentAdapter.
            return new PingCeListAdapter();
    }

    @PerFragment
    @Provides
    DetailsPresenter<PingCeDetailsView> providePresenter(PingCeDetailsComponent component){
        PingCeDetailsPresenter presenter = new PingCeDetailsPresenter();
        // The presenter is built with new, so it must be injected by hand through the component
        // before it is returned.
        component.inject(presenter);
        return presenter;
    }

}
