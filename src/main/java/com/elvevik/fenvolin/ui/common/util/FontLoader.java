/*
 * Loads one of two bundled font files from the app's assets through Calligraphy's TypefaceUtils,
 * with one static method per file, each needing only a Context.
 */
package com.elvevik.fenvolin.ui.common.util;

import android.content.Context;
import android.graphics.Typeface;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class FontLoader {
    public static Typeface loadFont40S(Context context) {
        return TypefaceUtils.load(context.getAssets(), "fonts/HYQiHei-40S.ttf");
    }

    public static Typeface loadFont55S(Context context) {
        return TypefaceUtils.load(context.getAssets(), "fonts/HYQiHei-55S.ttf");
    }
}
