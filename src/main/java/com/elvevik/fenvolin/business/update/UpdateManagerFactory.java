/*
 * Supplies UpdateManager by calling UpdateModule.provideUpdateManager() on each get() and failing
 * with the shown message if it returns null. create() is a static shortcut for the constructor.
 */
package com.elvevik.fenvolin.business.update;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UpdateManagerFactory implements Factory<UpdateManager> {
  private final UpdateModule module;

  public UpdateManagerFactory(UpdateModule module) {
    // Only checked when JVM assertions are enabled; otherwise a null module fails later, inside
    // get().
    assert module != null;
    this.module = module;
  }

  @Override 
  public UpdateManager get() {  
    return Preconditions.checkNotNull(
        module.provideUpdateManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UpdateManager> create(UpdateModule module) {  
    return new UpdateManagerFactory(module);
  }
}
