/*
 * Dagger module bound to one Activity: it supplies that Activity as the qualified Context and
 * builds the screen's presenter. The presenter is created by hand and then passed through the
 * component so that its injected fields are filled.
 */
package com.elvevik.fenvolin.ui.my.activity;

import android.app.Activity;
import android.content.Context;

import com.elvevik.fenvolin.ui.scopes.ForActivity;

import dagger.Provides;

@dagger.Module
public class ActivityModule {
    private Activity activity;
    public ActivityModule(Activity activity){
        this.activity = activity;
    }

    @ForActivity
    @Provides
    protected Context provideContext(){
        // The Activity given to the constructor is returned as the Context qualified by
        // ForActivity.
        return activity;
    }

    @Provides
    public MyActivitiesPresenter providePresenter(ActivityComponent component){
        MyActivitiesPresenter presenter = new MyActivitiesPresenter();
        // The presenter is created with new, so its fields are filled only by this explicit
        // injection call.
        component.injectPresenter(presenter);
        return presenter;
    }
}
