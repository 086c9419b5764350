package com.elvevik.fenvolin.ui.common.activity.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The comment editor (route "activity/input") hands the typed text back
 * to the details page that opened it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.elvevik.fenvolin.application.IDLApplication.class)
public class InputActivityTest {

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
    public void submitReturnsTheText() {
        Intent route = new Intent(Intent.ACTION_VIEW, Uri.parse("vdidealife://idl/activity/input?MAX_COUNT=20"));
        InputActivity activity = Robolectric.buildActivity(InputActivity.class, route).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(OnScreen.visible(activity.findViewById(R.id.idl_edt_content)));
        assertTrue(OnScreen.visible(activity.findViewById(R.id.idl_txt_submit)));
        ((EditText) activity.findViewById(R.id.idl_edt_content)).setText("Nice tea");
        activity.findViewById(R.id.idl_txt_submit).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Nice tea", InputActivity.getResultContent(shadowOf(activity).getResultIntent()));
    }
}
