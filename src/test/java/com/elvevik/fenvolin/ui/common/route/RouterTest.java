package com.elvevik.fenvolin.ui.common.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.elvevik.fenvolin.business.push.model.PushData;
import com.elvevik.fenvolin.ui.common.activity.webview.WebViewActivity;
import com.elvevik.fenvolin.ui.details.idea.IdeaDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Routes open the screen the manifest gives their path; web addresses no route takes go
 * to the in-app web view; a push opens its route and the trampoline finishes.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = com.elvevik.fenvolin.application.IDLApplication.class)
public class RouterTest {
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


    private static String target(Intent intent) {
        return RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    }

    @Test
    public void routeOpensItsScreenAndWebAddressesTheWebView() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(Router.openIdea(app, "5"));
        Intent idea = shadowOf(app).getNextStartedActivity();
        assertEquals("vdidealife://idl/idea?infoId=5", idea.getDataString());
        assertEquals(IdeaDetailsActivity.class.getName(), target(idea));

        assertTrue(com.elvevik.fenvolin.business.route.Router.open(app, "https://pages.example/a.html"));
        assertEquals(WebViewActivity.class.getName(), target(shadowOf(app).getNextStartedActivity()));
    }

    @Test
    public void pushOpensItsRouteAndFinishes() {
        PushData data = new PushData();
        data.setP("idl/idea?infoId=7");
        Bundle extras = new Bundle();
        extras.putSerializable("pushData", data);
        PushRouteActivity activity = Robolectric.buildActivity(PushRouteActivity.class,
                new Intent().putExtras(extras)).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("vdidealife://idl/idea?infoId=7", next.getDataString());
        assertTrue(activity.isFinishing());
    }
}
