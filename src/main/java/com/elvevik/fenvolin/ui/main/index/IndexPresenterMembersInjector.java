/*
 * Injects an IndexPresenter's members: injectMembers forwards to injectPresenter, which throws a
 * NullPointerException with a message for a null presenter and otherwise hands the stored context
 * provider to a BasePresenterMembersInjector helper.
 */
package com.elvevik.fenvolin.ui.main.index;

import android.content.Context;

import com.elvevik.fenvolin.ui.common.mvp.BasePresenterMembersInjector;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class IndexPresenterMembersInjector implements MembersInjector<IndexPresenter> {
    private final Provider<Context> contextProvider;

    public IndexPresenterMembersInjector(Provider<Context> contextProvider) {
        // This assert runs only with assertions enabled, so otherwise a null provider is stored
        // unchecked.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public void injectMembers(IndexPresenter instance) {
        injectPresenter(instance);
    }

    public static MembersInjector<IndexPresenter> create(Provider<Context> contextProvider) {
        return new IndexPresenterMembersInjector(contextProvider);
    }

    public void injectPresenter(IndexPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BasePresenterMembersInjector.injectContextProvider(instance, contextProvider);
    }
}
