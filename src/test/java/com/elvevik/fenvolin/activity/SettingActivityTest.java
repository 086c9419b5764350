package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.model.Account;
import com.elvevik.fenvolin.util.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** L48: settings — the push switch stores "keypush"; log-out (after confirming) signs out and closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.elvevik.fenvolin.application.MaiApplication.class)
public class SettingActivityTest {

    @Test
    public void confirmedLogoutSignsOutAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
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

        assertFalse(AccountManager.getInstance().isLoggedIn(app));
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
