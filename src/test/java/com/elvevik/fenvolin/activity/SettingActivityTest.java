package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.alibaba.fastjson.JSON;
import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.model.Account;
import com.elvevik.fenvolin.util.AppUtil;
import com.elvevik.fenvolin.util.AppConfigUtils;
import com.elvevik.fenvolin.util.PrefUtil;
import com.jalnelix.login.WdLogin;
import com.qualator.configcenter.ConfigManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings — the push switch stores "keypush"; log-out (after confirming) quits at the server,
 * signs out (the login module too), tells the pages and closes. The app's exit closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.elvevik.fenvolin.application.MaiApplication.class)
public class SettingActivityTest {
    @Rule
    public OlderRestServer rest = new OlderRestServer();
    @Rule
    public OlderGatewayServer gateway = new OlderGatewayServer();

    @Test
    public void confirmedLogoutSignsOutAndCloses() throws Exception {
        rest.server.answerRest("userQuit.do", "{\"status\":{\"code\":0},\"result\":{\"userID\":\"g1\",\"kduss\":\"k\"}}");
        final List<String> heard = new ArrayList<>();
        IntentFilter filter = new IntentFilter("com.elvevik.fenvolin.action.logout");
        filter.addAction("com.elvevik.action.logout");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        Application app = RuntimeEnvironment.getApplication();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction());
            }
        }, filter);
        AccountManager.getInstance().saveAccount(app, Account.create("u1", "kd"));
        // signed in to the login module too, as its log-in keeps it
        WdLogin.getInstance().saveLoginResult(JSON.parseObject("{\"userId\":\"7004411\",\"uss\":\"uss-7\","
                + "\"token\":\"t-7\",\"refreshToken\":\"r-7\",\"user\":{\"phone\":\"13800000000\",\"code\":\"86\"}}"));
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

        View logout = activity.findViewById(R.id.setting_logout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        // The user scrolls down to the button; it shows on the default screen.
        activity.findViewById(R.id.scrollview).scrollBy(0, 10000);
        assertTrue(logout.isShown() && logout.getGlobalVisibleRect(new android.graphics.Rect()));
        logout.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm_ok).performClick();

        assertTrue(OlderRestServer.await(activity::isFinishing));
        assertTrue(rest.server.stored("userQuit.do").length() > 2);
        assertFalse(AccountManager.getInstance().isLoggedIn(app));
        // an older page's pay call finds nobody signed in
        assertNull(AccountManager.getInstance().getLoginResponse(app));
        assertEquals(2, heard.size());
    }

    @Test
    public void exitClosesTheScreen() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        AppUtil.exitApp();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pushSwitchOffIsRemembered() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        CompoundButton pushSwitch = findSwitch(activity.findViewById(R.id.push_ctrl));
        assertTrue(pushSwitch.isChecked());
        pushSwitch.performClick();
        assertFalse(PrefUtil.getBoolean(activity, "keypush", true));
    }

    /** The 邀请好友 row (switched on in the app config) opens the invite page. */
    @Test
    public void inviteRowOpensTheInvitePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the config centre's stored config (as its store saves what the server sends), in its context
        AppConfigUtils.getConfig(app);
        android.content.Context context = ReflectionHelpers.getField(ConfigManager.getInstance(), "context");
        Object store = ReflectionHelpers.callConstructor(Class.forName("com.qualator.configcenter.ConfigStore"));
        ((java.util.concurrent.Future<?>) ReflectionHelpers.callInstanceMethod(store, "saveAsync",
                ClassParameter.from(android.content.Context.class, context),
                ClassParameter.from(String.class, "config_center_" + ConfigManager.getAppVersionName(context)),
                ClassParameter.from(String.class, "settings_fenvolin"),
                ClassParameter.from(String.class, "{\"yaoqinghaoyou\":{\"active\":1,\"name\":\"Invite\",\"url\":\"http://127.0.0.1/invite\"}}"))).get();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View invite = activity.findViewById(R.id.setting_yaoqinghaoyou);
        invite.requestRectangleOnScreen(new android.graphics.Rect(0, 0, invite.getWidth(), invite.getHeight()), true);
        assertTrue(OnScreen.visible(invite));
        invite.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/invite", next.getStringExtra("url"));
    }

    private static CompoundButton findSwitch(View v) {
        if (v instanceof CompoundButton) {
            return (CompoundButton) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                CompoundButton found = findSwitch(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
