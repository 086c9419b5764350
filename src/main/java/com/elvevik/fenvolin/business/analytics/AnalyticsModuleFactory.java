/*
 * Adapts AnalyticsModule to Dagger's Factory interface: get() delegates to
 * provideAnalyticsService(), which calls the module and throws NullPointerException with a fixed
 * message if the module returns null.
 */
package com.elvevik.fenvolin.business.analytics;

import com.android.internal.util.Predicate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsModuleFactory implements Factory<AnalyticsService> {
  private final AnalyticsModule module;

  static {
    // Never executed; only references Predicate.
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  public AnalyticsModuleFactory(AnalyticsModule module) {
    // Checked only when assertions are enabled; otherwise a null module fails later, on the first
    // get().
    assert module != null;
    this.module = module;
  }

  @Override 
  public AnalyticsService get() {
    return provideAnalyticsService();
  }

  public AnalyticsService provideAnalyticsService() {
    return Preconditions.checkNotNull(
        module.provideAnalyticsService(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsService> create(AnalyticsModule module) {
    return new AnalyticsModuleFactory(module);
  }
}
