package com.elvevik.fenvolin.business.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * WeChat's refresh broadcast reaches AppRegister (declared in the manifest), which registers
 * the app id; with WeChat absent the registration is simply not made.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRegisterTest {

    @Test
    public void refreshBroadcastReachesAppRegister() {
        Application app = RuntimeEnvironment.getApplication();
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        List<BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(refresh);
        int appRegisters = 0;
        for (BroadcastReceiver receiver : receivers) {
            if (receiver instanceof AppRegister) {
                appRegisters++;
                receiver.onReceive(app, refresh);
            }
        }
        assertEquals(1, appRegisters);
        assertTrue(shadowOf(app).getNextStartedActivity() == null);
    }
}
