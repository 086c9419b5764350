/*
 * Adapts LoginModule to Dagger's Factory interface: get() delegates to provideLoginService(),
 * which calls the module and throws NullPointerException with a fixed message if it returns null.
 */
package com.elvevik.fenvolin.business.login;

import com.android.internal.util.Predicate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModuleFactory implements Factory<LoginService> {
  private final LoginModule module;

  static {
    // Never executed; only references Predicate.
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  public LoginModuleFactory(LoginModule module) {
    // Checked only when assertions are enabled; otherwise a null module fails on the first get().
    assert module != null;
    this.module = module;
  }

  @Override 
  public LoginService get() {
    return provideLoginService();
  }

  public LoginService provideLoginService() {
    return Preconditions.checkNotNull(
        module.provideLoginService(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginService> create(LoginModule module) {
    return new LoginModuleFactory(module);
  }
}
