/*
 * Supplies the message screen's dependencies: the activity as its Context, a presenter injected by
 * the component, and a MessageListAdapter. The presenter and adapter are scoped, so one instance
 * of each serves the component's lifetime.
 */
package com.elvevik.fenvolin.ui.my.message;

import android.app.Activity;
import android.content.Context;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;
import com.elvevik.fenvolin.ui.scopes.ForActivity;
import com.elvevik.fenvolin.ui.scopes.PerFragment;

import dagger.Module;
import dagger.Provides;

@PerFragment
@Module
public class MyMessagesModule {

    private Activity activity;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public MyMessagesModule(Activity activity){
        this.activity = activity;
    }
    @ForActivity
    @Provides
    protected Context provideContext() {
        return activity;
    }

    @PerFragment
    @Provides
    public MessageListPresenter<MyMessagesView> providePresenter(final MyMessagesComponent component) {
        // The presenter is created here and then passed to the component so its injected fields
        // are filled before it is returned.
        MessageListPresenter<MyMessagesView> presenter = new MessageListPresenter<MyMessagesView>();
        component.injectPresenter(presenter);
        return presenter;
    }

    @PerFragment
    @Provides
    public ItemListAdapter provideAdapter() {
        return new MessageListAdapter();
    }

}
