/*
 * Dagger members injector for CityDialog that writes the provider's current value into the
 * dialog's non-private presenter field. The assert checks the provider only when assertions are
 * enabled. A null instance is rejected with a NullPointerException before the provider is asked
 * for anything.
 */
package com.elvevik.fenvolin.ui.main.huodong;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets CityDialog's presenter from the provider on each injectMembers call.
 */
public final class CityDialog_MembersInjector implements MembersInjector<CityDialog> {
    private final Provider<CityPresenter> presenterProvider;

    public CityDialog_MembersInjector(Provider<CityPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CityDialog> create(Provider<CityPresenter> presenterProvider) {
        return new CityDialog_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(CityDialog instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
