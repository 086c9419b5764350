/*
 * Supplies StatsManager by calling StatsModule.provideStatsManager() on each get() and failing
 * with the shown message if it returns null. create() is a static shortcut for the constructor.
 */
package com.elvevik.fenvolin.business.stats;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StatsFactory implements Factory<StatsManager> {
  private final StatsModule module;

  public StatsFactory(StatsModule module) {
    // Only checked when JVM assertions are enabled; otherwise a null module fails later, inside
    // get().
    assert module != null;
    this.module = module;
  }

  @Override 
  public StatsManager get() {  
    return Preconditions.checkNotNull(
        module.provideStatsManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StatsManager> create(StatsModule module) {  
    return new StatsFactory(module);
  }
}
