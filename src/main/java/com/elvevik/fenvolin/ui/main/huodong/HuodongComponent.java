package com.elvevik.fenvolin.ui.main.huodong;

import com.elvevik.fenvolin.ui.scopes.PerFragment;

import dagger.Subcomponent;

/**
 * The activity tab: injects the fragment, its presenter and the city dialog from HuoDongModule.
 */
@PerFragment
@Subcomponent(modules = {HuoDongModule.class})
public interface HuodongComponent {

    HuoDongFragment injectFragment(HuoDongFragment fragment);

    HuoDongPresenter injectPresenter(HuoDongPresenter presenter);

    CityDialog injectCityDialog(CityDialog cityDialog);
}
