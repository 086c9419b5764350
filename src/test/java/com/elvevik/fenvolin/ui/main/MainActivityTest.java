package com.elvevik.fenvolin.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.elvevik.fenvolin.R;
import com.jalnelix.vap.android.VapClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The home screen shows the three tabs (ideas, reviews, events) and selects the tab its
 * route names.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = com.elvevik.fenvolin.application.IDLApplication.class)
public class MainActivityTest {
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

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(tmp.newFolder());
        server.answerVap("kdserver/index.getIndexDatas", "{\"activiyNum\":0,\"banners\":[],\"indexDatas\":[]}");
        VapClient.host = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void showsThreeTabsAndSelectsRoutedTab() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/evaluationlist"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.lg_tbl_indicator);
        assertEquals(3, tabs.getTabCount());
        assertEquals(activity.getString(R.string.meirilinggan), tabs.getTabAt(0).getText().toString());
        assertEquals(activity.getString(R.string.pingce), tabs.getTabAt(1).getText().toString());
        assertEquals(activity.getString(R.string.activity), tabs.getTabAt(2).getText().toString());
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
    }

    /** A second back press within two seconds exits: the other open screens finish too. */
    @Test
    public void doubleBackExitsTheApp() {
        com.elvevik.fenvolin.ui.my.setting.SettingsActivity settings = Robolectric.buildActivity(
                com.elvevik.fenvolin.ui.my.setting.SettingsActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/setting"))).setup().get();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/home"))).setup().get();
        activity.onBackPressed();
        assertEquals(false, settings.isFinishing());
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, activity.isFinishing());
        assertEquals(true, settings.isFinishing());
    }
}
