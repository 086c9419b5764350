package com.elvevik.fenvolin.ui.my.personalinfo;

import com.elvevik.fenvolin.ui.scopes.PerActivity;

import dagger.Subcomponent;

/**
 * This component injects dependencies into the personal info activity and its presenter
 */
@PerActivity
@Subcomponent(modules = {PersonalInfoModule.class})
public interface PersonalInfoSubcomponent {
    // Both methods fill the @Inject fields of the instance they are given and return that same
    // instance.
    PersonalInfoActivity injectActivity(PersonalInfoActivity activity);
    // Used by PersonalInfoModule on the presenter it creates with new.
    PersonalInfoPresenter injectPresenter(PersonalInfoPresenter presenter);

}
