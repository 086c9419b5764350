/*
 * Dagger members injector for MessageListPresenter: it keeps a Context provider and passes it to
 * BasePresenterMembersInjector.injectContextProvider, which is the only injection step here.
 */
package com.elvevik.fenvolin.ui.my.message;

import android.content.Context;

import com.elvevik.fenvolin.ui.common.mvp.BasePresenterMembersInjector;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.RefreshLoadMoreView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageListPresenterMembersInjector<V extends RefreshLoadMoreView> implements MembersInjector<MessageListPresenter<V>> {
    private final Provider<Context> contextProvider;

    @Override
    public void injectMembers(MessageListPresenter<V> instance) {
        injectFields(instance);
    }

    public MessageListPresenterMembersInjector(Provider<Context> contextProvider) {
        // The assert runs only when assertions are enabled, so otherwise a null provider is not
        // rejected.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static <V extends RefreshLoadMoreView> MembersInjector<MessageListPresenter<V>> create(Provider<Context> contextProvider) {
        return new MessageListPresenterMembersInjector<>(contextProvider);
    }

    public void injectFields(MessageListPresenter<V> instance) {
        // A null target is rejected with an exception before any field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            BasePresenterMembersInjector.injectContextProvider(instance, this.contextProvider);
        }
    }
}
