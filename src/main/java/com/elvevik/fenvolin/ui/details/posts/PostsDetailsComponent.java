/*
 * Dagger subcomponent scoped @PerFragment and built from PostsDetailsModule; it injects the
 * activity and also a presenter created by hand.
 */
package com.elvevik.fenvolin.ui.details.posts;

import com.elvevik.fenvolin.ui.scopes.PerFragment;

import dagger.Subcomponent;

@PerFragment
@Subcomponent(modules = {PostsDetailsModule.class})
public interface PostsDetailsComponent {

    void inject(PostsDetailsActivity activity);

    void injectPresenter(PostsDetailsPresenter presenter);
}
