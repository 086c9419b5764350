/*
 * Adapts HttpDnsModule to Dagger's Factory interface: get() delegates to provideHttpDnsService(),
 * which calls the module and throws NullPointerException with a fixed message if the module
 * returns null.
 */
package com.elvevik.fenvolin.business.httpdns;

import com.android.internal.util.Predicate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpDnsModuleFactory implements Factory<HttpDnsService> {
  private final HttpDnsModule module;

  static {
    // Never executed; only references Predicate.
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  public HttpDnsModuleFactory(HttpDnsModule module) {
    // Checked only when assertions are enabled; otherwise a null module fails later, on the first
    // get().
    assert module != null;
    this.module = module;
  }

  @Override 
  public HttpDnsService get() {
    return provideHttpDnsService();
  }

  public HttpDnsService provideHttpDnsService() {
    return Preconditions.checkNotNull(
        module.provideHttpDnsService(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpDnsService> create(HttpDnsModule module) {
    return new HttpDnsModuleFactory(module);
  }
}
