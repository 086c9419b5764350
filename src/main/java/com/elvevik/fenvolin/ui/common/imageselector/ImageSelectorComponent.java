package com.elvevik.fenvolin.ui.common.imageselector;

import com.elvevik.fenvolin.ui.scopes.PerActivity;

import dagger.Subcomponent;

/**
 * The image picker's graph, built from ImageSelectorActivity (the module of SelectImgActivity).
 */
@PerActivity
@Subcomponent(modules = {ImageSelectorActivity.class})
public interface ImageSelectorComponent {

    void injectActivity(SelectImgActivity activity);

    void injectPresenter(SelectImgPresenter presenter);
}
