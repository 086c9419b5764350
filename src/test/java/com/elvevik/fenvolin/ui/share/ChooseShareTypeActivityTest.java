package com.elvevik.fenvolin.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The share chooser (route "chooseshare") shows six target icons; "copy link" copies the title
 * and link and, once the share reports back, the chooser closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.elvevik.fenvolin.application.IDLApplication.class)
public class ChooseShareTypeActivityTest {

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
    public void copyLinkCopiesAndCloses() {
        Intent route = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "vdidealife://idl/chooseshare?title=Tea&content=Green&img=&url=https%3A%2F%2Fpages.example%2Ftea"));
        ChooseShareTypeActivity activity = Robolectric.buildActivity(ChooseShareTypeActivity.class, route).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.share_type_grid_view);
        assertEquals(6, grid.getAdapter().getCount());
        // The six targets show as icons on the laid-out screen, under a close button.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, grid.getChildCount());
        for (int i = 0; i < 6; i++) {
            ImageView icon = (ImageView) grid.getChildAt(i).findViewById(R.id.share_type_image);
            assertTrue("cell " + i, OnScreen.visible(icon) && icon.getDrawable() != null);
        }
        assertTrue(OnScreen.visible(activity.findViewById(R.id.share_type_close)));

        grid.performItemClick(null, 5, 5);
        shadowOf(Looper.getMainLooper()).idle();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("pages.example/tea"));
        assertTrue(activity.isFinishing());
    }
}
