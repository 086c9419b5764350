/*
 * A per-activity scope for this screen, built from TicketDetailModule. It injects both the
 * activity and the presenter the module creates.
 */
package com.elvevik.fenvolin.ui.my.ticket;

import com.elvevik.fenvolin.ui.scopes.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = { TicketDetailModule.class })
public interface TicketDetailSubcomponent {

  TicketDetailActivity injectActivity(TicketDetailActivity activity);

  TicketDetailPresenter injectPresenter(TicketDetailPresenter presenter);
}
