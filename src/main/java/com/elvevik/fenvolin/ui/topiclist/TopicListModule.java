/*
 * Binds the screen's Activity as its ForActivity Context and builds the presenter, having the
 * subcomponent fill the presenter's fields.
 */
package com.elvevik.fenvolin.ui.topiclist;

import android.app.Activity;
import android.content.Context;

import com.elvevik.fenvolin.ui.scopes.ForActivity;

import dagger.Provides;

@dagger.Module
public class TopicListModule {
    /**
     * The same Activity object is returned as Context on every call.
     */
    private Activity activity;

    public TopicListModule(Activity activity) {
        this.activity = activity;
    }

    @ForActivity
    @Provides
    protected Context provideContext() {
        return activity;
    }

    /**
     * The presenter is created by hand, so the component injects its fields.
     */
    @Provides
    public TopicListPresenter providePresenter(TopicListComponent component) {
        TopicListPresenter presenter = new TopicListPresenter();
        // Injection happens before the return, so the presenter's context provider is set before
        // the activity receives it.
        component.injectPresenter(presenter);
        return presenter;
    }
}
