/*
 * Activity-scoped Dagger subcomponent built on MyIndexModule; its two methods fill the members of
 * a presenter or an activity.
 */
package com.elvevik.fenvolin.ui.my.index;

import com.elvevik.fenvolin.ui.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(
    modules = {MyIndexModule.class}
)
public interface MyIndexSubcomponent{
    MyIndexPresenter injectPresenter(MyIndexPresenter mineIndexPresenter);
    MyIndexActivity injectActivity(MyIndexActivity activity);
}
