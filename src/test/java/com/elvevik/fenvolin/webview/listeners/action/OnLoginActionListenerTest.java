package com.elvevik.fenvolin.webview.listeners.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.model.Account;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/** An H5 page asks for the login; the signed-in user is handed to its JS callback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OnLoginActionListenerTest {

    private Activity activity;
    private WebView webView;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new WebView(activity);
    }

    private static Map<String, String> params(String func) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "30");
        params.put("func", func);
        params.put("extparam", "p\"1");
        params.put("startUrl", "http://127.0.0.1/h5/shop");
        return params;
    }

    @Test
    public void signedInUserGoesStraightToCallback() {
        Account account = Account.create("u1", "kd1");
        AccountManager.getInstance().saveAccount(app, account);
        new OnLoginActionListener().handleAction(webView, 0, params("app.onLogin"));
        assertEquals("javascript: app.onLogin(\"u1\",\"kd1\",\"p\\\"1\")", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void guestLogsInFirstThenCallbackRuns() {
        AccountManager.getInstance().clearAccount(app);
        new OnLoginActionListener().handleAction(webView, 0, params("onLogin"));
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.jalnelix.login.activity.WdLoginActivity", login.getComponent().getClassName());
        assertNull(shadowOf(webView).getLastLoadedUrl());

        // the login screen signs the user in and reports back
        AccountManager.getInstance().saveAccount(app, Account.create("u2", "kd2"));
        AccountManager.handleLoginIntent(app, login);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript: onLogin(\"u2\",\"kd2\",\"p\\\"1\")", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void unsafeCallbackNameIsNotRun() {
        AccountManager.getInstance().saveAccount(app, Account.create("u1", "kd1"));
        new OnLoginActionListener().handleAction(webView, 0, params("alert(1);x"));
        assertNull(shadowOf(webView).getLastLoadedUrl());
    }
}
