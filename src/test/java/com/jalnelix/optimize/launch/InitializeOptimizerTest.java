package com.jalnelix.optimize.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.os.Looper;

import com.jalnelix.optimize.launch.callback.LaunchCallback;
import com.jalnelix.optimize.launch.exception.InitializeException;
import com.jalnelix.optimize.launch.reflect.ActivityThreadHook;

import org.junit.After;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InitializeOptimizerTest {
    private Instrumentation original;

    /** Robolectric tears down through its own instrumentation: put it back. */
    @After
    public void restoreInstrumentation() {
        if (original != null) {
            ReflectionHelpers.setField(ActivityThreadHook.getActivityThread(), "mInstrumentation", original);
        }
    }

    /** The app's launch screen extends WDLaunchActivity directly (as its splash does). */
    public static class Launch extends WDLaunchActivity {
        boolean ready;
    }

    /** Core at start, high and async when the launch window is created, low on first focus; then the launch task runs. */
    @Test
    public void stagesRunInOrderThenLaunchTaskIsReady() throws Exception {
        final List<String> stages = Collections.synchronizedList(new ArrayList<String>());
        Application app = RuntimeEnvironment.getApplication();
        original = ActivityThreadHook.getInstrumentation();
        InitializeOptimizer.getInstance().init(app).start(new LaunchCallback() {
            public void onApplicationInit(Application a) { stages.add("core"); }
            public void onWindowCreateInit(Application a) { stages.add("high"); }
            public void onRenderCompleteInit(Application a) { stages.add("low"); }
            public void onAsyncInit(Application a) { stages.add("async"); }
        }, Launch.class);
        assertEquals("[core]", stages.toString());

        ActivityController<Launch> controller = Robolectric.buildActivity(Launch.class).setup();
        final Launch launch = controller.get();
        assertTrue(stages.contains("high"));
        controller.windowFocusChanged(true);
        assertTrue(stages.contains("low"));
        for (int i = 0; i < 1500 && !InitializeOptimizer.isAsyncInitialized(); i++) {
            Thread.sleep(20);
        }
        assertTrue(InitializeOptimizer.isAsyncInitialized());

        launch.new LaunchTask() {
            @Override
            public void onReady() {
                launch.ready = true;
            }
        }.run();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launch.ready);
    }

    /** Where the hook cannot be put in place, init still returns. */
    @Test
    public void initReturnsWhenHookFails() throws Exception {
        original = ActivityThreadHook.getInstrumentation();
        ReflectionHelpers.setField(ActivityThreadHook.getActivityThread(), "mInstrumentation", null);
        Thread init = new Thread(() -> InitializeOptimizer.getInstance().init(RuntimeEnvironment.getApplication()));
        init.setDaemon(true);
        init.start();
        init.join(5000);
        assertFalse(init.isAlive());
    }

    /** A launch activity that does not extend WDLaunchActivity directly is refused. */
    @Test
    public void illegalLaunchActivityIsRefused() {
        try {
            InitializeOptimizer.getInstance().start(new LaunchCallback() {
                public void onApplicationInit(Application a) { }
                public void onWindowCreateInit(Application a) { }
                public void onRenderCompleteInit(Application a) { }
                public void onAsyncInit(Application a) { }
            }, Activity.class);
            fail();
        } catch (InitializeException expected) {
            assertEquals("LaunchActivity is illegal!", expected.getMessage());
        }
    }
}
