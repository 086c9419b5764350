/*
 * Supplies the index screen's bindings: the host activity as the activity-qualified Context, and a
 * presenter and adapter under the fragment scope.
 */
package com.elvevik.fenvolin.ui.main.index;

import android.app.Activity;
import android.content.Context;

import com.elvevik.fenvolin.ui.scopes.ForActivity;
import com.elvevik.fenvolin.ui.scopes.PerFragment;

import dagger.Module;
import dagger.Provides;

@PerFragment
@Module
public class IndexModule {

    Activity activity;

    public IndexModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    @ForActivity
    public Context provideContext() {
        return activity;
    }

    @Provides
    @PerFragment
    public IndexPresenter providePresenter(IndexFragmentSubcomponent component) {
        // The presenter is created directly, then handed to the subcomponent so its members, such
        // as the context provider, are injected before it is returned.
        IndexPresenter presenter = new IndexPresenter();
        component.injectPresenter(presenter);
        return presenter;
    }

    @Provides
    @PerFragment
    public IndexAdapter provideAdapter() {
        return new IndexAdapter();
    }
}
