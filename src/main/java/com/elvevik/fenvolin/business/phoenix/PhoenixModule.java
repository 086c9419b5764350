/*
 * Dagger module that supplies PhoenixInitializerImpl as the PhoenixInitializer, marked @Singleton
 * for its component.
 */
package com.elvevik.fenvolin.business.phoenix;

import com.elvevik.fenvolin.business.phoenix.impl.PhoenixInitializerImpl;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class PhoenixModule {

  @Provides @Singleton
  public PhoenixInitializer provideInitializer() {
    return new PhoenixInitializerImpl();
  }
}
