/*
 * Supplies MyIndexPresenter to Dagger, filling each new presenter's members through the
 * subcomponent before returning it.
 */
package com.elvevik.fenvolin.ui.my.index;

import dagger.Module;
import dagger.Provides;

@Module
public class MyIndexModule {
    @Provides
    public MyIndexPresenter providePresenter(MyIndexSubcomponent subcomponent) {
        MyIndexPresenter presenter = new MyIndexPresenter();
        subcomponent.injectPresenter(presenter);
        return presenter;
    }
}
