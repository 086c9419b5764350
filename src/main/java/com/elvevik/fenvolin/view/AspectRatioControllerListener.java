package com.elvevik.fenvolin.view;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

/** Once an image of an AutoHeightImageView is loaded, the view takes the image's aspect ratio. */
class AspectRatioControllerListener extends BaseControllerListener<ImageInfo> {

    private final AutoHeightImageView view;

    AspectRatioControllerListener(AutoHeightImageView view) {
        this.view = view;
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        view.updateAspectRatio();
    }
}
