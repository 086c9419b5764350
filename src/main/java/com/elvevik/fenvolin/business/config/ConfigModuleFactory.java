/*
 * Dagger factory that hands out the ConfigManager built by ConfigModule and refuses a null result.
 */
package com.elvevik.fenvolin.business.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigModuleFactory implements Factory<ConfigManager> {
  private final ConfigModule module;

  public ConfigModuleFactory(ConfigModule module) {
    assert module != null;
    this.module = module;
  }

  public ConfigManager get() {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideConfigManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConfigManager> create(ConfigModule module) {
    return new ConfigModuleFactory(module);
  }
}
