/*
 * Keeps a small SQLite record of received push messages so PushDispatcher can tell repeats from
 * new ones. A single shared instance owns the database helper. hasReceived looks a message up by
 * its PushId, or by the MD5 of its JSON text when it has none. saveReceived inserts a row and
 * prunes rows more than three days older than the new message. PushDispatcher calls both from its
 * executor task, checking first and inserting second.
 */
package com.fenvolin.lib.push;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory;
import com.fenvolin.lib.monitor.MonitorFacade;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class PushMessageStore {

    /**
     * Created once by getInstance. The constructor also sets the static helper and application
     * context, so those are valid only after the first getInstance call.
     */
    private static PushMessageStore instance = null;
    private static SQLiteOpenHelper dbHelper;
    private static Context appContext;
    private static final Logger2 logger = LoggerFactory.getLogger("kdpush");

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    private static class PushDatabaseHelper extends SQLiteOpenHelper {

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        public PushDatabaseHelper(Context context) {
            // Database file kdpush.db at schema version 1, opened against the application context.
            super(context.getApplicationContext(), "kdpush.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // date holds milliseconds taken from the PushId (see parseTimestamp); push_id and md5
            // are the two lookup keys that hasReceived uses.
            db.execSQL("create table push(_id integer primary key,push_id text,content text,md5 text,date integer)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }

    private PushMessageStore(Context context) {
        dbHelper = new PushDatabaseHelper(context);
        appContext = context.getApplicationContext();
    }

    /**
     * Synchronized so that two threads cannot create two instances. The context passed on the
     * first call is the one kept.
     */
    public static synchronized PushMessageStore getInstance(Context context) {
        if (instance == null) {
            instance = new PushMessageStore(context);
        }
        return instance;
    }

    boolean hasReceived(Context context, JSONObject pushJsonObj) {
        boolean hasReceived = false;
        try {
            SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
            String pushID = pushJsonObj.optString("PushId");
            String where;
            String[] whereArgs;
            // With a PushId, only the push_id column is matched. Without one, the MD5 of the whole
            // JSON text is matched, so identical payloads without an id count as repeats.
            if (!TextUtils.isEmpty(pushID)) {
                where = "push_id=?";
                whereArgs = new String[]{pushID};
            }else{
                where = "md5=?";
                whereArgs = new String[]{Md5Util.md5(pushJsonObj.toString())};
            }
            Cursor cursor = sqLiteDatabase.query("push", new String[]{"_id"}, where, whereArgs, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    hasReceived = true;
                }
                cursor.close();
            }
        }catch (Exception e){
            // Any failure, such as a database error, leaves the result false, so the message is
            // treated as new.
            logger.errorWithThrowable("check has received error", e);
        }
        return hasReceived;
    }

    /**
     * The insert runs at once on the caller's thread (PushExecutor), so the next message's
     * hasReceived check already sees the row.
     */
    void saveReceived(Context context, final JSONObject jsonObject) {
        new Runnable() {
            @Override
            public void run() {
                try {
                    SQLiteDatabase sqliteDatabase = dbHelper.getWritableDatabase();
                    String pushId = jsonObject.optString("PushId");
                    long pushTimeStamp = parseTimestamp(pushId);
                    String content = jsonObject.toString();

                    ContentValues contentValues = new ContentValues();
                    contentValues.put("date", pushTimeStamp);
                    contentValues.put("md5", Md5Util.md5(content));
                    // Without a PushId, the current time in ms is stored as push_id, so the row
                    // can later be found only through its md5.
                    contentValues.put("push_id", TextUtils.isEmpty(pushId) ? "" + System.currentTimeMillis() : pushId);
                    sqliteDatabase.insert("push", null, contentValues);
                    // Removes rows whose date is more than 259,200,000 ms (three days) before this
                    // message's time. For a PushId of "a_500000000" the cut-off is 240,800,000.
                    // The product fits in an int.
                    long minTimeStamp = pushTimeStamp - 3 * 24 * 60 * 60 * 1000;
                    sqliteDatabase.delete("push", "date<" + minTimeStamp, null);

                    // A message without an id is still stored, but it is also counted as a
                    // push_error event.
                    if (TextUtils.isEmpty(pushId)) {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("type", "pushID is empty");
                        MonitorFacade.recordEvent("push_error", params);
                    }
                    logger.debug("has insert one push message：[" + content + "]-[" + pushId + "]");
                } catch (Exception e) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("type", "pushID save error:[" + e.getMessage() + "]");
                    MonitorFacade.recordEvent("push_error", params);
                    MonitorFacade.reportError("[push]-" + e.getMessage() + "-" + (jsonObject == null ? "unknown" : jsonObject.toString()));
                    logger.errorWithThrowable("insert push message error", e);
                }
            }
        }.run();

    }

    /**
     * Returns the number after the first underscore, so "m_1234_x" gives 1234. A null or empty id
     * returns the current time without logging. An id with no underscore, or with a non-numeric
     * second piece, is logged as malformed and also falls back to the current time.
     */
    private long parseTimestamp(String pushID) {
        try {
            if (!TextUtils.isEmpty(pushID)) {
                String[] pushIDArray = pushID.split("_");
                return Long.parseLong(pushIDArray[1]);
            }
        }catch (Exception e){
            Map<String, String> params = new HashMap<String, String>();
            params.put("type", "pushID Malformed:[" + pushID + "]");
            MonitorFacade.recordEvent("push_error", params, true);
            logger.errorWithThrowable("obtain push timestamp error", e);
        }
        return System.currentTimeMillis();
    }
}
