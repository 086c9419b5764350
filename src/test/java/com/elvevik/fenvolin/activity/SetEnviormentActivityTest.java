package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.EnvironmentManager;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.common.ServerHosts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

/**
 * The server environment screens. Pick an environment from the list, set its host and port,
 * save: the app restarts and the start points the older REST hosts at it; reset goes back to the
 * defaults.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class SetEnviormentActivityTest {

    @After
    public void restoreHosts() {
        ServerHosts.use("http://127.0.0.1:8080/");
    }

    @Test
    public void savedEnvironmentBecomesTheHostsAtTheNextStart() throws Exception {
        SelectEnviormentActivity list = Robolectric.buildActivity(SelectEnviormentActivity.class).setup().get();
        ListView envs = (ListView) list.findViewById(R.id.env_list);
        assertEquals(3, envs.getAdapter().getCount());
        assertTrue(OlderRestServer.await(() -> OnScreen.find(list.getWindow().getDecorView(), "测试环境") != null));
        shadowOf(envs).performItemClick(2);
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(SetEnviormentActivity.class.getName(), edit.getComponent().getClassName());

        SetEnviormentActivity set = Robolectric.buildActivity(SetEnviormentActivity.class, edit).setup().get();
        assertEquals("测试环境", ((TextView) set.findViewById(R.id.env_name)).getText().toString());
        ((EditText) set.findViewById(R.id.host_edit)).setText("127.0.0.1");
        ((EditText) set.findViewById(R.id.port_edit)).setText("18999");
        ((EditText) set.findViewById(R.id.api_edit)).setText("v2");
        set.findViewById(R.id.confirm_btn).performClick();
        AlertDialog restart = ShadowAlertDialog.getLatestAlertDialog();
        restart.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertEquals(SplashActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());

        // the next start
        EnvironmentManager.applyCurrentEnvironment(set);
        assertEquals("http://127.0.0.1:18999/v2/user/", ServerHosts.userHost);
    }

    @Test
    public void resetForgetsEditsAndPick() {
        EnvironmentManager.setCurrentEnvironment(2);
        SelectEnviormentActivity list = Robolectric.buildActivity(SelectEnviormentActivity.class).setup().get();
        list.findViewById(R.id.re_set_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, EnvironmentManager.getCurrentEnvironment());
    }
}
