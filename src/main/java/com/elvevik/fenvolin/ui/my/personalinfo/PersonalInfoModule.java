package com.elvevik.fenvolin.ui.my.personalinfo;

import dagger.Module;
import dagger.Provides;

@Module
public class PersonalInfoModule {

    /**
     * provide an instance of presenter, injected through the subcomponent
     */
    @Provides
    public PersonalInfoPresenter providePresenter(PersonalInfoSubcomponent subcomponent){
        final PersonalInfoPresenter presenter = new PersonalInfoPresenter();

        // The presenter is created with new, so its fields have to be injected here before it is
        // returned.
        subcomponent.injectPresenter(presenter);
        return presenter;
    }
}
