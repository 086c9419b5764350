/*
 * Tests URL-based page opening. Setup registers a page for VIEW intents on the vdidealife scheme
 * with host idl. One test checks that a matching URL starts that page for a result with the given
 * request code, restricted to the app's package, while an unmatched URL returns false and starts
 * nothing. The other test adds an interceptor that rejects one path and checks that navigation
 * stops.
 */
package com.fenvolin.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

/** The router's page opening: a url reaches the activity whose filter takes it, within the app only. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName page = new ComponentName(app, "com.example.HomePage");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // The package manager must know the component before a filter can be attached to it.
        pm.addActivityIfNotPresent(page);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("vdidealife");
        // A null port lets the authority match "idl" on any port.
        filter.addDataAuthority("idl", null);
        pm.addIntentFilterForActivity(page, filter);
        // A plain, created activity is enough to start other activities from.
        activity = Robolectric.buildActivity(Activity.class).create().get();
    }

    @Test
    public void routeOpensMatchingPageAndUnknownUrlIsRefused() {
        // Setting a request code makes Nav start the page for a result.
        assertTrue(Nav.from(activity).setRequestCode(7).open("vdidealife://idl/home?tab=idealist"));
        org.robolectric.shadows.ShadowActivity.IntentForResult result = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(7, result.requestCode);
        Intent started = result.intent;
        // Clearing the recorded starts lets the later null check see only what the refused URL
        // did.
        shadowOf(activity).clearNextStartedActivities();
        assertEquals("vdidealife://idl/home?tab=idealist", started.getDataString());
        // The intent is confined to the app's own package, so only in-app pages can take it.
        assertEquals(activity.getPackageName(), started.getPackage());

        // No registered filter takes an https URL, so open returns false instead of starting
        // anything.
        assertFalse(Nav.from(activity).open("https://elsewhere.example/page"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void interceptorCanStopNavigation() {
        // An interceptor that returns false stops the navigation; this one rejects only the path
        // "/blocked".
        Nav.addInterceptor(intent -> !"/blocked".equals(intent.getData().getPath()));
        assertFalse(Nav.from(activity).open("vdidealife://idl/blocked"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
