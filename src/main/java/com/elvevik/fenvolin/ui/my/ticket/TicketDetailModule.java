/*
 * Supplies this screen's bindings: the activity as the @ForActivity Context, and a new
 * TicketDetailPresenter. The presenter is injected through the subcomponent before it is returned.
 */
package com.elvevik.fenvolin.ui.my.ticket;

import android.app.Activity;
import android.content.Context;

import com.elvevik.fenvolin.ui.scopes.ForActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class TicketDetailModule {

  private Activity activity;

  public TicketDetailModule(Activity activity) {
    this.activity = activity;
  }

  @Provides
  @ForActivity
  protected Context provideContext() {
    return activity;
  }

  @Provides
  public TicketDetailPresenter providePresenter(TicketDetailSubcomponent subcomponent) {
    TicketDetailPresenter presenter = new TicketDetailPresenter();
    subcomponent.injectPresenter(presenter);
    return presenter;
  }

}
