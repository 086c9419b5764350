/*
 * Dagger subcomponent, scoped with PerFragment, that builds the MyMessagesModule bindings and
 * injects them into MyMessagesActivity or into a MessageListPresenter.
 */
package com.elvevik.fenvolin.ui.my.message;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.ui.scopes.PerFragment;

import dagger.Subcomponent;

@PerFragment
@Subcomponent(modules = {
        MyMessagesModule.class
})
public interface MyMessagesComponent {

    boolean INITIALIZED = initialize();

    static boolean initialize() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    // Injects the presenter's members and returns the same instance.
    MessageListPresenter<MyMessagesView> injectPresenter(MessageListPresenter<MyMessagesView> presenter);
    // Injects the activity's messageListPresenter and adapter fields.
    MyMessagesActivity inject(MyMessagesActivity activity);

}
