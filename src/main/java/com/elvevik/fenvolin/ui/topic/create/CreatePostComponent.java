/*
 * Activity-scoped subcomponent over CreatePostModule that injects the create-post screen and the
 * presenter the module builds by hand.
 */
package com.elvevik.fenvolin.ui.topic.create;

import com.elvevik.fenvolin.ui.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(
    modules = CreatePostModule.class
)
public interface CreatePostComponent {
    CreatePostActivity inject(CreatePostActivity activity);

    CreatePostPresenter injectPresenter(CreatePostPresenter presenter);
}
