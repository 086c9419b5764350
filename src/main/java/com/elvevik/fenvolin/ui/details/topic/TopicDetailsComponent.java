/*
 * Dagger subcomponent for the topic screen: it injects the activity and also fills the presenter
 * that TopicDetailsModule creates.
 */
package com.elvevik.fenvolin.ui.details.topic;

import com.elvevik.fenvolin.ui.scopes.PerFragment;

import dagger.Subcomponent;

@PerFragment
@Subcomponent(modules = {TopicDetailsModule.class})
public interface TopicDetailsComponent {

    void inject(TopicDetailsActivity activity);

    void injectPresenter(TopicDetailsPresenter presenter);
}
