/*
 * A splash image view that starts hidden and reports whether SplashManager returns a splash for
 * its context.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.util.AttributeSet;

import com.fenvolin.lib.splash.SplashImageView;
import com.fenvolin.lib.splash.SplashManager;

public class CustomSplashImageView extends SplashImageView {
    public CustomSplashImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts GONE, so it takes no layout space until something makes it visible.
        setVisibility(GONE);
    }

    public boolean hasSplashImage() {
        return SplashManager.getSplash(getContext()) != null;
    }
}
