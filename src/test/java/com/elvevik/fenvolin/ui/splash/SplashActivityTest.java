package com.elvevik.fenvolin.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.elvevik.fenvolin.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

/**
 * The launcher shows the splash and, with no splash link, routes to
 * vdidealife://idl/home, which the manifest gives to MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = com.elvevik.fenvolin.application.IDLApplication.class)
public class SplashActivityTest {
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
    public void routesHomeAfterTwoSeconds() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // The launch window's first focus runs the last init stage; the launch task waits for it.
        controller.windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(2500, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("vdidealife://idl/home", next.getDataString());
        assertEquals(MainActivity.class.getName(), controller.get().getPackageManager()
                .resolveActivity(next, 0).activityInfo.name);
        assertTrue(controller.get().isFinishing());
    }

    /** A tap on a splash picture with no link opens home, as the timeout does. */
    @Test
    public void tapOnAPictureWithoutLinkOpensHome() throws Exception {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        com.jalnelix.android.lib.splash.SplashPreferences.putString(context, "splash_img_url", "http://127.0.0.1:9/s.png");
        com.jalnelix.android.lib.splash.SplashPreferences.putInt(context, "splash_stand_time", 3);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(context.getFilesDir(), "second"))) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        controller.windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idleFor(2500, TimeUnit.MILLISECONDS);
        android.view.View picture = controller.get().findViewById(com.elvevik.fenvolin.R.id.splash_image);
        assertTrue(com.elvevik.fenvolin.OnScreen.visible(picture));
        picture.performClick();
        assertEquals("vdidealife://idl/home", shadowOf(controller.get()).getNextStartedActivity().getDataString());
    }
}
