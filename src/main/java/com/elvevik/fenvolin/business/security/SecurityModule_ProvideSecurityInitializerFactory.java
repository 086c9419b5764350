/*
 * Dagger factory for the SecurityInitializer binding. get() calls provideSecurityInitializer each
 * time and, through Preconditions.checkNotNull, throws NullPointerException with the given message
 * if the module returns null.
 */
package com.elvevik.fenvolin.business.security;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class SecurityModule_ProvideSecurityInitializerFactory implements Factory<SecurityInitializer> {
  private final SecurityModule module;

  public SecurityModule_ProvideSecurityInitializerFactory(SecurityModule module) {
    // The assert is checked only when JVM assertions are enabled.
    assert module != null;
    this.module = module;
  }

  public SecurityInitializer get() {
    return Preconditions.checkNotNull(module.provideSecurityInitializer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SecurityInitializer> create(SecurityModule module) {
    return new SecurityModule_ProvideSecurityInitializerFactory(module);
  }
}
