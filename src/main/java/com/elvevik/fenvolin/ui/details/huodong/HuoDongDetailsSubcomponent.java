/*
 * Dagger subcomponent for the activity detail screen, backed by HuoDongDetailsModule. It injects
 * the presenter and the activity, and each method returns the same object it was given.
 */
package com.elvevik.fenvolin.ui.details.huodong;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.ui.scopes.PerFragment;

import dagger.Subcomponent;

@PerFragment
@Subcomponent(modules = HuoDongDetailsModule.class)
public interface HuoDongDetailsSubcomponent {
    boolean INITIALIZED = initialize();

    static boolean initialize() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    ActivityDetailsPresenter injectPresenter(ActivityDetailsPresenter presenter);

    HuoDongDetailsActivity injectActivity(HuoDongDetailsActivity activity);
}
