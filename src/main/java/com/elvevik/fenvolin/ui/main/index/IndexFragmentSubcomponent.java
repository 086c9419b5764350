/*
 * Declares the fragment-scoped subcomponent that builds its bindings from IndexModule and injects
 * an IndexPresenter or IndexFragment, returning the instance passed in.
 */
package com.elvevik.fenvolin.ui.main.index;

import com.elvevik.fenvolin.ui.scopes.PerFragment;

import dagger.Subcomponent;

@PerFragment
@Subcomponent(modules = IndexModule.class)
public interface IndexFragmentSubcomponent {

    IndexPresenter injectPresenter(IndexPresenter indexPresenter);

    IndexFragment injectFragment(IndexFragment indexFragment);
}
