/*
 * Dagger module that supplies ConfigManagerImpl as the ConfigManager, marked @Singleton for its
 * component.
 */
package com.elvevik.fenvolin.business.config;

import com.elvevik.fenvolin.business.config.impl.ConfigManagerImpl;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ConfigModule {

	@Provides @Singleton
	public ConfigManager provideConfigManager() {
		return new ConfigManagerImpl();
	}
}
