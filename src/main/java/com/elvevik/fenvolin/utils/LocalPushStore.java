/*
 * Schedules, stores and shows local notifications. save writes the push as JSON under its id with
 * a synchronous commit, then sets a wake-up alarm. The alarm's PendingIntent is rebuilt from the
 * id alone, so save and cancel for one id address the same alarm. getLocalPush reads the JSON back
 * and showNotification posts it. cancel stops only the alarm and remove drops only the stored
 * JSON, so discarding a push fully takes both calls.
 */
package com.elvevik.fenvolin.utils;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.elvevik.fenvolin.model.LocalPush;
import com.elvevik.fenvolin.receiver.LocalPushReceiver;
import com.elvevik.fenvolin.webview.activity.WebJumpActivity;

import org.json.JSONObject;

/**
 * Local (scheduled) notifications: each {@link LocalPush} is kept by id in preferences, and an
 * alarm at its fire time sends the "local_push" broadcast (the id in the intent's type) to
 * LocalPushReceiver.
 */
public class LocalPushStore {

    public static final String ACTION_LOCAL_PUSH = "com.elvevik.fenvolin.action.local_push";
    private static final String PREFS = "local_push";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * FLAG_UPDATE_CURRENT reuses a matching PendingIntent with the new extras. The immutable flag
     * exists only from API 23, and newer Android requires a mutability flag to be given.
     */
    private static int flags() {
        return PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
    }

    private static PendingIntent alarmIntent(Context context, String id) {
        Intent intent = new Intent(ACTION_LOCAL_PUSH);
        intent.setClass(context, LocalPushReceiver.class);
        // Every push shares request code 0, so the id in the MIME type is what keeps their
        // PendingIntents apart. Intents that differ in type do not match, so each id gets its own
        // alarm.
        intent.setType(id);
        return PendingIntent.getBroadcast(context, 0, intent, flags());
    }

    /** Keeps the push and sets its alarm at push.fire. */
    public static void save(Context context, LocalPush push) {
        prefs(context).edit().putString(push.id, LocalPush.format(push).toString()).commit();
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP, push.fire, alarmIntent(context, push.id));
    }

    /** The stored push of that id, or null. */
    public static LocalPush getLocalPush(Context context, String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        String json = prefs(context).getString(id, null);
        if (json == null) {
            return null;
        }
        try {
            return LocalPush.parse(new JSONObject(json));
        } catch (Exception e) {
            return null;
        }
    }

    /** Stops the push's alarm. */
    public static void cancel(Context context, LocalPush push) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(alarmIntent(context, push.id));
    }

    public static void remove(Context context, String id) {
        prefs(context).edit().remove(id).commit();
    }

    /** Shows the push; a tap opens its url. */
    public static void showNotification(Context context, LocalPush push) {
        Intent open = new Intent(context, WebJumpActivity.class);
        open.setData(Uri.parse(push.url == null ? "" : push.url));
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The id's hash is both the request code and the notification id, so showing a push again
        // with the same id replaces its notification and tap intent; a null id uses 0.
        PendingIntent content = PendingIntent.getActivity(context, push.id == null ? 0 : push.id.hashCode(), open, flags());
        int defaults = (push.sound ? Notification.DEFAULT_SOUND : 0) | (push.vibrate ? Notification.DEFAULT_VIBRATE : 0);
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(push.title)
                .setContentText(push.content)
                .setContentIntent(content)
                .setDefaults(defaults)
                .setAutoCancel(true)
                .build();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(push.id == null ? 0 : push.id.hashCode(), notification);
    }
}
