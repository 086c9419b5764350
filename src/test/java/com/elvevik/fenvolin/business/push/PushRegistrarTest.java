package com.elvevik.fenvolin.business.push;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.elvevik.fenvolin.ProgramServer;
import com.fenvolin.lib.gtpush.GetuiPushReceiver;
import com.fenvolin.lib.mipush.XiaomiPushReceiver;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

/** The program's start registers the Getui and Xiaomi channels; their ids are reported, again on log-out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.elvevik.fenvolin.application.IDLApplication.class)
public class PushRegistrarTest {
    @Rule
    public ProgramServer program = new ProgramServer();

    @After
    public void restoreInstrumentation() {
        ReflectionHelpers.setField(com.jalnelix.optimize.launch.reflect.ActivityThreadHook.getActivityThread(),
                "mInstrumentation", androidx.test.platform.app.InstrumentationRegistry.getInstrumentation());
        for (String stage : new String[]{"coreInitialized", "highInitialized", "lowInitialized", "asyncInitialized"}) {
            ReflectionHelpers.setStaticField(com.jalnelix.optimize.launch.InitializeOptimizer.class, stage, false);
        }
    }

    @Test
    public void vendorIdsAreReportedAndResentOnLogout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new GetuiPushReceiver().onReceive(app, new Intent().putExtra("action", 10002).putExtra("clientid", "gt-cid-4410"));
        MiPushCommandMessage registered = new MiPushCommandMessage();
        ReflectionHelpers.setField(registered, "command", "register");
        ReflectionHelpers.setField(registered, "commandArguments", Collections.singletonList("mi-reg-0931"));
        new XiaomiPushReceiver().onCommandResult(app, registered);

        assertTrue(ProgramServer.idleUntil(() -> reports().contains("mi-reg-0931") && reports().contains("gt-cid-4410")));
        int sent = com.alibaba.fastjson.JSON.parseArray(reports()).size();
        app.sendBroadcast(new Intent("logout_finish"));
        assertTrue(ProgramServer.idleUntil(() -> com.alibaba.fastjson.JSON.parseArray(reports()).size() > sent
                && com.alibaba.fastjson.JSON.parseArray(reports()).getString(sent).contains("gt-cid-4410")));
    }

    private String reports() throws Exception {
        return program.server.stored("push/push.reportPushToken");
    }
}
