/*
 * Dagger module for the collections screen. It exposes the host Activity as the @ForActivity
 * Context and keeps one CollectionAdapter per activity scope. It builds the swipe wrapper around
 * that adapter and creates a new CollectionPresenter each time one is requested.
 */
package com.elvevik.fenvolin.ui.my.collection;

import android.app.Activity;
import android.content.Context;

import com.elvevik.fenvolin.ui.scopes.ForActivity;
import com.elvevik.fenvolin.ui.scopes.PerActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class CollectionFragment{
    private Activity activity;

    public CollectionFragment(Activity activity){
        this.activity = activity;
    }

    @ForActivity
    @Provides
    protected Context provideContext(){
        return activity;
    }

    @Provides
    public CollectionPresenter providePresenter(MyCollectionsActivitySubcomponent component){
        // The presenter is unscoped, so every injection site gets a new one. Each instance is
        // passed to the subcomponent's getPresenter before it is returned.
        CollectionPresenter presenter = new CollectionPresenter();
        component.getPresenter(presenter);
        return presenter;
    }

    @PerActivity
    @Provides
    public CollectionAdapter provideAdapter(){
        return new CollectionAdapter();
    }

    @PerActivity
    @Provides
    public CollectionItemSwipeWrapper provideSwipeWrapper(CollectionAdapter adapter){
        return new CollectionItemSwipeWrapper(adapter);
    }
}
