package com.elvevik.fenvolin.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.elvevik.fenvolin.model.LocalPush;
import com.elvevik.fenvolin.utils.LocalPushStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The local_push alarm shows a pending push, and drops an expired one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalPushReceiverTest {

    private LocalPush push(String id, long expire) {
        LocalPush push = new LocalPush();
        push.id = id;
        push.title = "Sale";
        push.content = "starts now";
        push.url = "https://127.0.0.1/sale";
        push.fire = System.currentTimeMillis() + 60000;
        push.expire = expire;
        return push;
    }

    private void fire(Context context, String id) {
        Intent intent = new Intent(LocalPushStore.ACTION_LOCAL_PUSH);
        intent.setType(id);
        new LocalPushReceiver().onReceive(context, intent);
    }

    @Test
    public void pendingPushIsShownExpiredPushIsCancelledAndRemoved() {
        Context context = RuntimeEnvironment.getApplication();
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        LocalPushStore.save(context, push("p1", 0));
        assertEquals(1, shadowOf(am).getScheduledAlarms().size());
        fire(context, "p1");
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Sale", shadowOf(shown).getContentTitle().toString());
        assertNotNull(LocalPushStore.getLocalPush(context, "p1"));

        LocalPushStore.save(context, push("p2", System.currentTimeMillis() - 1000));
        fire(context, "p2");
        assertNull(LocalPushStore.getLocalPush(context, "p2"));
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
    }
}
