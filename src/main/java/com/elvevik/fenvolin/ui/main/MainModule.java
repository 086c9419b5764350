/*
 * Dagger module tied to one MainActivity that provides the main screen's pager adapter and
 * presenter.
 */
package com.elvevik.fenvolin.ui.main;

import com.elvevik.fenvolin.ui.common.adapter.TitledFragmentPagerAdapter;

import dagger.Module;
import dagger.Provides;

@Module
public class MainModule {
    MainActivity activity;

    public MainModule(MainActivity activity) {
        this.activity = activity;
    }

    @Provides
    public TitledFragmentPagerAdapter provideAdapter() {
        // Each call makes a new adapter on the activity's support fragment manager.
        return new TitledFragmentPagerAdapter(activity.getSupportFragmentManager());
    }

    @Provides
    public MainPresenter providePresenter(MainSubcomponent component) {
        MainPresenter presenter = new MainPresenter();
        // The presenter's fields are injected before it is returned.
        component.injectPresenter(presenter);
        return presenter;
    }
}
