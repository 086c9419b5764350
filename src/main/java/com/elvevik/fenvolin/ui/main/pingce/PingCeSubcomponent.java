/*
 * Fragment-scoped injector that wires the module into the evaluation presenter and fragment.
 */
package com.elvevik.fenvolin.ui.main.pingce;

import com.elvevik.fenvolin.ui.scopes.PerFragment;

import dagger.Subcomponent;

@PerFragment
@Subcomponent(modules = PingCeModule.class)
public interface PingCeSubcomponent {

    PingCePresenter injectPresenter(PingCePresenter presenter);

    PingCeFragment inject(PingCeFragment fragment);
}
