package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.model.Account;
import com.elvevik.fenvolin.util.AppUtil;
import com.elvevik.fenvolin.util.PrefUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * L48: settings — the push switch stores "keypush"; log-out (after confirming) quits at the server,
 * signs out, tells the pages and closes. L5: the app's exit closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.elvevik.fenvolin.application.MaiApplication.class)
public class SettingActivityTest {
    @Rule
    public OlderRestServer rest = new OlderRestServer();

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
