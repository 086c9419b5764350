/*
 * Factory for the presenter binding: each get asks the component provider for the subcomponent and
 * passes it to providePresenter, so every call yields a new, injected presenter.
 */
package com.elvevik.fenvolin.ui.topiclist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TopicListModule_ProvidePresenterFactory implements Factory<TopicListPresenter> {
  private final TopicListModule module;
  /**
   * The component is reached through a provider and asked for only inside get.
   */
  private final Provider<TopicListComponent> componentProvider;

  public TopicListModule_ProvidePresenterFactory(TopicListModule module, Provider<TopicListComponent> componentProvider) {
    this.module = module;
    this.componentProvider = componentProvider;
  }

  @Override
  public TopicListPresenter get() {
    // A null presenter is turned into NullPointerException with this message.
    return Preconditions.checkNotNull(module.providePresenter(componentProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TopicListPresenter> create(TopicListModule module, Provider<TopicListComponent> componentProvider) {
    return new TopicListModule_ProvidePresenterFactory(module, componentProvider);
  }
}
