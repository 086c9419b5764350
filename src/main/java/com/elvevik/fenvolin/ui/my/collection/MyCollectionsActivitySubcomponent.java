/*
 * A Dagger subcomponent with per-activity scope, built from the CollectionFragment module. It
 * injects MyCollectionsActivity and exposes a CollectionPresenter accessor.
 */
package com.elvevik.fenvolin.ui.my.collection;

import com.elvevik.fenvolin.ui.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = CollectionFragment.class)
public interface MyCollectionsActivitySubcomponent {
    MyCollectionsActivity inject(MyCollectionsActivity activity);
    CollectionPresenter getPresenter(CollectionPresenter presenter);
}
