/*
 * Dagger module binding LoginService to a new LoginServiceImpl; @Singleton keeps one instance per
 * scoped component.
 */
package com.elvevik.fenvolin.business.login;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.business.login.impl.LoginServiceImpl;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class LoginModule {
    static {
        // Never executed; only references Predicate.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Provides
    @Singleton
    public LoginService provideLoginService() {
        return new LoginServiceImpl();
    }

}
