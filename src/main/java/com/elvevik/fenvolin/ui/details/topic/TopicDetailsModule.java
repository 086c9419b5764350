/*
 * Dagger module for the topic screen. It reuses DetailsModule's bindings for the given activity
 * and adds the adapter and the presenter. Both are provided in the per-fragment scope, so one
 * component hands out a single adapter and a single presenter.
 */
package com.elvevik.fenvolin.ui.details.topic;

import android.app.Activity;

import com.elvevik.fenvolin.ui.details.base.DetailsModule;
import com.elvevik.fenvolin.ui.details.base.DetailsPresenter;
import com.elvevik.fenvolin.ui.scopes.PerFragment;

import dagger.Module;
import dagger.Provides;

@PerFragment
@Module
public class TopicDetailsModule extends DetailsModule {

    public TopicDetailsModule(Activity activity) {
        super(activity);
    }

    @PerFragment
    @Provides
    public TopicDetailsAdapter provideAdapter() {
        // The new adapter registers its view types in its own constructor.
        return new TopicDetailsAdapter();
    }

    /**
     * The presenter is created with new, so its members are filled through the subcomponent.
     */
    @PerFragment
    @Provides
    public DetailsPresenter<TopicDetailsView> providePresenter(TopicDetailsComponent component) {
        TopicDetailsPresenter presenter = new TopicDetailsPresenter();
        component.injectPresenter(presenter);
        return presenter;
    }
}
