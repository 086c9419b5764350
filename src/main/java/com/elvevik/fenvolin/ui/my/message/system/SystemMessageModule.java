/*
 * Supplies the activity as a Context, plus a presenter and a SystemMessageAdapter, to
 * SystemMessageComponent. The presenter and adapter are PerFragment-scoped, so one component gives
 * out one of each.
 */
package com.elvevik.fenvolin.ui.my.message.system;

import android.app.Activity;
import android.content.Context;

import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;
import com.elvevik.fenvolin.ui.scopes.ForActivity;
import com.elvevik.fenvolin.ui.scopes.PerFragment;

import dagger.Module;
import dagger.Provides;

@Module
@PerFragment
public class SystemMessageModule {
    private Activity activity;

    public SystemMessageModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    @ForActivity
    protected Context provideContext() {
        return activity;
    }

    @Provides
    @PerFragment
    public SystemMessagePresenter<SystemMessageView> providePresenter(SystemMessageComponent component){
        // The presenter is created with new rather than by Dagger, so the component's
        // injectPresenter fills its fields before it is returned.
        SystemMessagePresenter<SystemMessageView> systemMessagePresenter = new SystemMessagePresenter<>();
        component.injectPresenter(systemMessagePresenter);
        return systemMessagePresenter;
    }

    @Provides
    @PerFragment
    public ItemListAdapter provideAdapter(){
        return new SystemMessageAdapter();
    }
}
