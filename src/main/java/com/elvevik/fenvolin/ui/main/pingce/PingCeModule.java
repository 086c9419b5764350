/*
 * Supplies the evaluation screen's activity context, presenter and adapter within one fragment
 * scope. The presenter is created directly and then has its members filled through the
 * subcomponent before it is returned.
 */
package com.elvevik.fenvolin.ui.main.pingce;

import android.app.Activity;
import android.content.Context;

import com.elvevik.fenvolin.ui.scopes.ForActivity;
import com.elvevik.fenvolin.ui.scopes.PerFragment;

import dagger.Module;
import dagger.Provides;

@PerFragment
@Module
public class PingCeModule {
    Activity activity;

    PingCeModule(Activity activity){
        this.activity = activity;
    }


    @ForActivity
    @Provides
    Context provideContext(){
        return activity;
    }

    @PerFragment
    @Provides
    PingCePresenter providePresenter(PingCeSubcomponent component){
        // Direct construction skips member injection, so the subcomponent fills the presenter's
        // members before it is handed out.
        PingCePresenter presenter = new PingCePresenter();
        component.injectPresenter(presenter);
        return presenter;
    }

    @PerFragment
    @Provides
    PingCeAdapter provideAdapter(){
        return new PingCeAdapter();
    }
}
