/*
 * Dagger subcomponent, scoped per activity, that injects the activities screen and the presenter
 * built by ActivityModule.
 */
package com.elvevik.fenvolin.ui.my.activity;

import com.elvevik.fenvolin.ui.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(
    modules = ActivityModule.class
)
public interface ActivityComponent {
    MyActivitiesActivity inject(MyActivitiesActivity activity);
    
    /**
     * Lets ActivityModule fill the fields of a presenter it built itself.
     */
    MyActivitiesPresenter injectPresenter(MyActivitiesPresenter presenter);
}
