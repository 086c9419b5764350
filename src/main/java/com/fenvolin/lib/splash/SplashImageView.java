package com.fenvolin.lib.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows the configured splash image, if there is one.
 */
public class SplashImageView extends ImageView {

    public SplashImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Bitmap splash = SplashManager.getSplash(context);
        if (splash != null) {
            setImageBitmap(splash);
        }
    }

    /** How long the splash stands, in seconds; 0 or less when none is configured. */
    public int getShowSeconds() {
        return SplashManager.getShowSeconds(getContext());
    }
}
