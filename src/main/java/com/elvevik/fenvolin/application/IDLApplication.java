/*
 * Application subclass that starts startup tracing and a crash handler at construction, loads
 * patches when the base context attaches, and in onCreate records the singleton and runs the
 * AppInitializer. It builds a chain of Dagger components lazily and caches them. The business
 * component comes from the app component, and the UI component comes from the business one. Each
 * component is stored in a concurrent map keyed by its interface, so every getter after the first
 * returns the cached object.
 */
package com.elvevik.fenvolin.application;

import android.content.Context;

import com.fenvolin.compat.KDApplication;
import com.elvevik.fenvolin.business.diagnostics.CrashHandler;
import com.jalnelix.optimize.launch.trace.StartupTrace;
import com.qualator.tinker.PatchLoader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IDLApplication extends KDApplication {

    /**
     * Set only in onCreate, so getInstance returns null before then, including during
     * attachBaseContext.
     */
    private static IDLApplication instance;

    public static IDLApplication getInstance() {
        return instance;
    }

    public IDLApplication() {
        StartupTrace.start();
        CrashHandler crashHandler = new CrashHandler();
        crashHandler.setup();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before init runs because startup code such as AppLauncher reaches components
        // through getInstance().
        instance = this;
        getAppComponent().getAppInitializer().init(this);
    }

    // Dagger components, created lazily and cached by their interface type
    private Map<Class<?>, Object> components = new ConcurrentHashMap<>();

    /**
     * The first call builds the root component with an AppModule bound to this application, and
     * later calls return the cached one.
     */
    public AppComponent getAppComponent() {
        AppComponent component = (AppComponent) components.get(AppComponent.class);
        if (component == null) {
            component = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
            components.put(AppComponent.class, component);
        }
        return component;
    }

    public com.elvevik.fenvolin.business.AppComponent getBusinessComponent() {
        com.elvevik.fenvolin.business.AppComponent component = (com.elvevik.fenvolin.business.AppComponent) components.get(com.elvevik.fenvolin.business.AppComponent.class);
        if (component == null) {
            component = getAppComponent().getBusinessComponent();
            components.put(com.elvevik.fenvolin.business.AppComponent.class, component);
        }
        return component;
    }

    /**
     * Asking for the UI component first also builds and caches the business and app components it
     * depends on.
     */
    public com.elvevik.fenvolin.ui.UiComponent getUiComponent() {
        com.elvevik.fenvolin.ui.UiComponent component = (com.elvevik.fenvolin.ui.UiComponent) components.get(com.elvevik.fenvolin.ui.UiComponent.class);
        if (component == null) {
            component = getBusinessComponent().getUiComponent();
            components.put(com.elvevik.fenvolin.ui.UiComponent.class, component);
        }
        return component;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }


    /**
     * Patches load here, before onCreate, so they are in place before any component is built or
     * any initializer runs.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        PatchLoader.setDebugMode(false);
        PatchLoader.init(base, "com.elvevik.fenvolin");
        PatchLoader.loadPatch(base);
    }
}
