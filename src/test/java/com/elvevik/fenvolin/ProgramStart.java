package com.elvevik.fenvolin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

/**
 * Starts the program as the host does: the manifest's application, then the launcher activity,
 * then the screen it routes to; prints that screen's activity and the texts it shows.
 * Run: mvn -o test -Dtest=ProgramStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = com.elvevik.fenvolin.application.IDLApplication.class)
public class ProgramStart {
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
    public void start() throws Exception {
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity launcher = start(launch);
        System.out.println("Launcher: " + launcher.getClass().getName());
        shadowOf(Looper.getMainLooper()).idleFor(2500, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        Activity screen = start(next);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen: " + screen.getClass().getName() + " (" + next.getDataString() + ")");
        printTexts(screen.getWindow().getDecorView());
    }

    private static Activity start(Intent intent) throws Exception {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup() runs create to resume; the first window focus is what a device gives next.
        return Robolectric.buildActivity(cls, intent).setup().windowFocusChanged(true).get();
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("  text: " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
