package com.jalnelix.securelauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Crashes during launch are counted; reaching the threshold in the window makes the next launch a safe one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SafeLauncherTest {
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(previous);
    }

    private static void launchAndCrash(Application app) {
        SafeLauncher.initialize(app, SafeLauncher.newBuilder());
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
    }

    @Test
    public void crashLoopClearsCacheOnNextLaunch() throws Exception {
        final List<Throwable> systemHandled = new ArrayList<>();
        // the system's handler, which ends the crashed process
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> systemHandled.add(e));
        Application app = RuntimeEnvironment.getApplication();
        SafeLauncher.initialize(app, SafeLauncher.newBuilder());
        SafeLauncher.setThresholds(3, 60_000);
        File kept = new File(app.getCacheDir(), "bundle.zip");
        assertTrue(kept.createNewFile());

        launchAndCrash(app);
        launchAndCrash(app);
        SafeLauncher.initialize(app, SafeLauncher.newBuilder());
        assertTrue("two crashes: normal launch", kept.exists());

        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        assertEquals(3, systemHandled.size());
        SafeLauncher.initialize(app, SafeLauncher.newBuilder());
        assertFalse("third crash in the window: safe launch", kept.exists());
    }
}
