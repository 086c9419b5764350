/*
 * Scoped subcomponent built from IdeaDetailsModule that injects the idea details activity and its
 * presenter.
 */
package com.elvevik.fenvolin.ui.details.idea;

import com.elvevik.fenvolin.ui.scopes.PerFragment;

import dagger.Subcomponent;

@PerFragment
@Subcomponent(modules = {IdeaDetailsModule.class})
public interface IdeaDetailsSubcomponent {

    void injectActivity(IdeaDetailsActivity activity);

    void injectPresenter(IdeaDetailsPresenter presenter);
}
