package com.elvevik.fenvolin.application;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.elvevik.fenvolin.data.preference.IDLPreference;
import com.jalnelix.optimize.launch.InitializeOptimizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The manifest's application starts the program: the staged init runs its core stage
 * (AppLauncher) and clears the first-install flag.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = com.elvevik.fenvolin.application.IDLApplication.class)
public class IDLApplicationTest {
    /** The program's start hooks the Instrumentation; Robolectric tears down through its own. */
    @org.junit.After
    public void restoreInstrumentation() {
        org.robolectric.util.ReflectionHelpers.setField(
                com.jalnelix.optimize.launch.reflect.ActivityThreadHook.getActivityThread(), "mInstrumentation",
                androidx.test.platform.app.InstrumentationRegistry.getInstrumentation());
        // A process starts with the staged init not run; the next test's application starts anew.
        for (String stage : new String[]{"coreInitialized", "highInitialized", "lowInitialized", "asyncInitialized"}) {
            org.robolectric.util.ReflectionHelpers.setStaticField(com.jalnelix.optimize.launch.InitializeOptimizer.class, stage, false);
        }
        // The program's crash handler ends the process on any uncaught exception: hand back the one it replaced.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        if (handler instanceof com.elvevik.fenvolin.business.diagnostics.CrashHandler) {
            Thread.setDefaultUncaughtExceptionHandler(
                    org.robolectric.util.ReflectionHelpers.<Thread.UncaughtExceptionHandler>getField(handler, "defaultHandler"));
        }
    }


    @Test
    public void startRunsCoreInitAndClearsFirstInstall() {
        IDLApplication app = (IDLApplication) RuntimeEnvironment.getApplication();
        assertSame(app, IDLApplication.getInstance());
        assertTrue(InitializeOptimizer.isCoreInitialized());
        assertNotNull(app.getBusinessComponent().getVapService().getKdserverService());
        assertFalse(IDLPreference.isFirstInstall(app));
    }
}
