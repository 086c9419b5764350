package com.elvevik.fenvolin.ui.my.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;

import com.elvevik.fenvolin.ProgramServer;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.data.preference.IDLPreference;
import com.elvevik.fenvolin.ui.common.activity.webview.WebViewActivity;
import com.jalnelix.login.WdLogin;
import com.qualator.configcenter.ConfigManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The settings screen (route "setting") switches push off and on; logout shows only for a
 * signed-in user; 常见问题 opens its page in the web view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.elvevik.fenvolin.application.IDLApplication.class)
public class SettingsActivityTest {
    @Rule
    public ProgramServer program = new ProgramServer();

    @After
    public void restoreInstrumentation() {
        org.robolectric.util.ReflectionHelpers.setField(
                com.jalnelix.optimize.launch.reflect.ActivityThreadHook.getActivityThread(), "mInstrumentation",
                androidx.test.platform.app.InstrumentationRegistry.getInstrumentation());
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
    public void pushSwitchFollowsTheUser() {
        Intent route = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/setting"));
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, route).setup().get();
        CompoundButton push = (CompoundButton) activity.findViewById(R.id.setting_push);
        boolean before = IDLPreference.isPushEnabled(activity);
        assertEquals(before, push.isChecked());
        push.setChecked(!before);
        assertEquals(!before, IDLPreference.isPushEnabled(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.setting_logout).getVisibility());
    }

    /** Signed in, "log out" ends the session (it had only checked the nickname). */
    @Test
    public void logoutSignsTheUserOut() {
        ProgramServer.signIn();
        Intent route = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/setting"));
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, route).setup().get();
        View logout = activity.findViewById(R.id.setting_logout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        assertFalse(WdLogin.getInstance().isLoggedIn());
        assertTrue(activity.isFinishing());
    }

    /** A config answer without commonQuestion leaves 常见问题 its built-in page (it had opened a blank web view). */
    @Test
    public void commonQuestionKeepsItsBuiltInPage() throws Exception {
        program.server.answerVap("appconf/getConfig", "{\"feedback\":\"true\"}");
        Thread.sleep(600); // the config centre takes one request per 500 ms
        ConfigManager.getInstance().loadConfig(null, null);
        assertTrue(ProgramServer.idleUntil(() -> "true".equals(ConfigManager.getInstance().getConfig("feedback", String.class))));
        Intent route = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/setting"));
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, route).setup().get();
        activity.findViewById(R.id.setting_question).performClick();
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("https://pages.example/gaia/1017/a1d88f6d.html",
                shadowOf((WebView) ReflectionHelpers.getField(page, "webView")).getLastLoadedUrl());
    }
}
