package com.elvevik.fenvolin.ui.common.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.elvevik.fenvolin.ui.common.route.Router;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The full-screen image (route "showimage") opens for a picture address and closes on a
 * tap; without an address it closes at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.elvevik.fenvolin.application.IDLApplication.class)
public class ShowImageActivityTest {

    @After
    public void restoreInstrumentation() {
        org.robolectric.util.ReflectionHelpers.setField(
                com.jalnelix.optimize.launch.reflect.ActivityThreadHook.getActivityThread(), "mInstrumentation",
                androidx.test.platform.app.InstrumentationRegistry.getInstrumentation());
        for (String stage : new String[]{"coreInitialized", "highInitialized", "lowInitialized", "asyncInitialized"}) {
            org.robolectric.util.ReflectionHelpers.setStaticField(com.jalnelix.optimize.launch.InitializeOptimizer.class, stage, false);
        }
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        if (handler instanceof com.elvevik.fenvolin.business.diagnostics.CrashHandler) {
            Thread.setDefaultUncaughtExceptionHandler(
                    org.robolectric.util.ReflectionHelpers.<Thread.UncaughtExceptionHandler>getField(handler, "defaultHandler"));
        }
    }

    @Test
    public void opensForAnAddressAndClosesOnTap() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(Router.openImage(app, "https://images.example/a.png"));
        Intent route = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        ShowImageActivity activity = Robolectric.buildActivity(ShowImageActivity.class, route).setup().get();
        assertFalse(activity.isFinishing());
        // The photo fills the screen.
        android.view.View photo = activity.findViewById(com.elvevik.fenvolin.R.id.idl_drawee_photo);
        android.view.View content = activity.findViewById(android.R.id.content);
        assertTrue(photo.getWidth() == content.getWidth() && photo.getHeight() == content.getHeight() && photo.getHeight() > 100);
        activity.findViewById(android.R.id.content).performClick();
        assertTrue(activity.isFinishing());

        ShowImageActivity empty = Robolectric.buildActivity(ShowImageActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/showimage"))).setup().get();
        assertTrue(empty.isFinishing());
    }
}
