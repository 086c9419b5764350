/*
 * Startup work that runs against the Application and its base Context.
 */
package com.elvevik.fenvolin.application;

import android.app.Application;
import android.content.Context;

public interface AppInitializer {

    void init(Application application);

    void attachContext(Context context);
}
