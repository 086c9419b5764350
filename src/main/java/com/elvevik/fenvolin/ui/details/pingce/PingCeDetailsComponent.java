/*
 * Subcomponent over PingCeDetailsModule that injects the PingCe activity and presenter; the module
 * uses it for the presenter.
 */
package com.elvevik.fenvolin.ui.details.pingce;

import com.elvevik.fenvolin.ui.scopes.PerFragment;

import dagger.Subcomponent;

@PerFragment
@Subcomponent(modules = {PingCeDetailsModule.class})
public interface PingCeDetailsComponent {

    void inject(PingCeDetailsActivity pingCeDetailsActivity);

    void inject(PingCeDetailsPresenter presenter);

}
