/*
 * Activity-scoped subcomponent over TopicListModule that injects the topic-list screen and its
 * hand-built presenter.
 */
package com.elvevik.fenvolin.ui.topiclist;

import com.elvevik.fenvolin.ui.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(
    modules = TopicListModule.class
)
public interface TopicListComponent {
    TopicListActivity inject(TopicListActivity activity);

    TopicListPresenter injectPresenter(TopicListPresenter presenter);
}
