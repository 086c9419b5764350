package com.elvevik.fenvolin.ui.common.activity.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.route.Router;
import com.elvevik.fenvolin.ui.common.route.builders.UrlParamBuilder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * A web page opened through the route "webview" loads in the in-app web view, under a title bar that closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.elvevik.fenvolin.application.IDLApplication.class)
public class WebViewActivityTest {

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
    public void routedPageLoadsInTheWebView() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(Router.openWebView(app, new UrlParamBuilder().setUrl("https://pages.example/help.html")));
        Intent route = shadowOf(app).getNextStartedActivity();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, route).setup().get();
        WebView webView = findWebView(activity.getWindow().getDecorView());
        assertEquals("https://pages.example/help.html", shadowOf(webView).getLastLoadedUrl());
        // The page shows below a title bar whose back and close can be tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(OnScreen.visible(activity.findViewById(R.id.idl_ll_root)));
        assertTrue(OnScreen.visible(activity.findViewById(R.id.webview_back)));
        assertTrue(OnScreen.visible(activity.findViewById(R.id.webview_close)));
        activity.findViewById(R.id.webview_close).performClick();
        assertTrue(activity.isFinishing());
    }

    /** A page's file chooser given a picked file that isn't a picture says so and hands the page no file. */
    @Test
    public void pickedFileThatIsNoPictureIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(Router.openWebView(app, new UrlParamBuilder().setUrl("https://pages.example/form.html")));
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        WebView webView = findWebView(activity.getWindow().getDecorView());
        // A device decodes no picture from bytes that aren't one.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final List<String> answers = new ArrayList<>();
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                answers.add(String.valueOf(value));
            }
        }, null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        File picked = new File(app.getFilesDir(), "notes.jpg");
        Files.write(picked.toPath(), "not a picture".getBytes("UTF-8"));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        assertEquals("[null]", answers.toString());
        assertEquals(activity.getString(com.fenvolin.jsbridge.R.string.not_support),
                ShadowToast.getTextOfLatestToast());
    }

    private static WebView findWebView(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
