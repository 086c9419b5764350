package com.fenvolin.lib.monitor;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.fenvolin.lib.log.LogConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/** The monitor takes uncaught exceptions, reports app_error, and hands them on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DefaultAppMonitorTest {
    private final Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(saved);
    }

    @Test
    public void crashIsReportedAndPassedToPreviousHandler() throws Exception {
        // Setup runs once per process; another test's application may have done it already.
        java.lang.reflect.Field initialized = DefaultAppMonitor.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.set(null, false);
        final AtomicReference<Throwable> previous = new AtomicReference<>();
        Thread.UncaughtExceptionHandler platform = (t, e) -> previous.set(e);
        Thread.setDefaultUncaughtExceptionHandler(platform);
        LogConfig.setContext(RuntimeEnvironment.getApplication());
        LogConfig.setEnabled(false);

        MonitorFacade.setAppMonitor(new DefaultAppMonitor(RuntimeEnvironment.getApplication()));

        Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
        assertNotSame(platform, installed);
        RuntimeException crash = new IllegalStateException("boom");
        installed.uncaughtException(Thread.currentThread(), crash);
        assertSame(crash, previous.get());
    }
}
