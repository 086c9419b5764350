/*
 * Sets up app-wide pieces through the Lifecycle callbacks. start only registers the generated
 * Fastjson adapters, while stop applies the default font, clears the main looper's message logger
 * and initializes the Uploader singleton with the given context.
 */
package com.elvevik.fenvolin.business.h.init;

import android.content.Context;
import android.os.Looper;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.business.lifecycle.Lifecycle;
import com.elvevik.fenvolin.data.model.AutoValue_FastjsonRegister;
import com.qualator.upload.Uploader;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class AppInitializer implements Lifecycle {
    @Override
    public void start(Context context) {
        AutoValue_FastjsonRegister.register();
    }

    @Override
    public void stop(Context context) {
        initFont();
        // Passing null removes any Printer set on the main looper, so dispatched messages are no
        // longer logged.
        Looper.getMainLooper().setMessageLogging(null);
        Uploader.getInstance().init(context, true);
    }


    private void initFont() {
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/HYQiHei-40S.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
    }

}
