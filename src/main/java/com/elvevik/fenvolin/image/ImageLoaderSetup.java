package com.elvevik.fenvolin.image;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;

/** Sets up Fresco, which the drawee views of ImageLoader load through. */
public class ImageLoaderSetup {

    public static void init(Context context) {
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context);
        }
    }
}
