/*
 * A content provider for IM data in which the first path segment of each URI is an encrypted user
 * id. That id is decrypted and mapped to a cached DatabaseHelper, so each user gets their own
 * database. UriParser turns the URI, plus any caller selection, into a table name and a final
 * selection and arguments. The row-level insert, update and delete run inside the transactions
 * that SQLiteContentProvider opens. Change notifications go through the ContentResolver, and a
 * null URI becomes a notification for the whole authority.
 */
package com.fenvolin.lib.im.db;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.elvevik.fenvolin.util.SafeUtil;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.im.util.ImHelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IMProvider extends SQLiteContentProvider {
    private static final Logger logger = ImHelper.getLogger();

    /**
     * Holds one helper per decoded uid for the life of the provider, and no shown code removes
     * entries.
     */
    private Map<String, SQLiteOpenHelper> helperCache = new ConcurrentHashMap<String, SQLiteOpenHelper>();

    /**
     * 获取数据类型
     */
    @Override
    public String getType(Uri uri) {
        // The selection passed in is null, so only conditions carried in the URI itself decide
        // between the list type and the item type.
        UriParser uriParser = new UriParser(uri, null, null);
        String type;
        if (TextUtils.isEmpty(uriParser.selection)) {// 没有条件, 返回列表类型
            // Example: a URI with no conditions for table "msg" gives
            // "com.elvevik.fenvolin.dir/msg".
            type = "com.elvevik.fenvolin.dir/" + uriParser.table;
        } else {// 有条件, 返回单项类型
            type = "com.elvevik.fenvolin.item/" + uriParser.table;
        }

        return type;
    }

    /**
     * 获取数据库连接
     */
    @Override
    protected synchronized SQLiteOpenHelper getOpenHelper(Context context,
                                                          Uri uri) {
        // Every URI must have at least one path segment, or get(0) throws
        // IndexOutOfBoundsException.
        String encryptUid = uri.getPathSegments().get(0);
        String uid = decodeUid(context, encryptUid);
        // The synchronized method makes the check-then-put atomic, so two threads cannot create
        // two helpers for the same uid.
        SQLiteOpenHelper helper = helperCache.get(uid);

        if (helper == null) {
            helper = new DatabaseHelper(getContext(), uid);
            helperCache.put(uid, helper);
        }

        return helper;
    }

    /**
     * Replaces each '-' with '/' and then decrypts through SafeUtil. If any exception occurs it
     * logs the value and returns the replaced string unchanged, so that string becomes the cache
     * key. A null input makes getBytes throw, the exception is caught, and null is returned.
     */
    private String decodeUid(Context context, String encryptUid) {
        String uid = encryptUid;
        try {
            if (!TextUtils.isEmpty(uid)) {
                uid = uid.replaceAll("-", "/");
            }
            byte[] byteUid = SafeUtil.decryptRequest(context, uid.getBytes(), "3.0.1", true);
            // The bytes are decoded with the platform default charset.
            uid = new String(byteUid);
        } catch (Exception e) {
            logger.errorWithThrowable("decrypt uid error(" + uid + ")", e);
        }

        return uid;
    }

    /**
     * 查询数据
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        // UriParser combines the table and conditions from the URI with the caller's selection.
        UriParser uriParser = new UriParser(uri, selection, selectionArgs);
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(uriParser.table);
        // The query uses no GROUP BY or HAVING, and a readable database is enough.
        Cursor c = builder.query(getDatabaseHelper(uri).getReadableDatabase(),
                projection, uriParser.selection, uriParser.selectionArgs, null,
                null, sortOrder);

        // Observers of this cursor are told when a change notification is sent for this URI.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    /**
     * 插入数据
     */
    @Override
    protected Uri insertRow(Uri uri, ContentValues values) {
        // Only the table is needed here, so the parser gets no selection.
        UriParser uriParser = new UriParser(uri);

        long rowID = getDatabaseHelper(uri).getWritableDatabase().insert(uriParser.table, null,
                values);
        // SQLiteDatabase.insert returns -1 on failure. Returning null in that case means the base
        // class does not mark the provider dirty.
        if (rowID > 0) {
            return ContentUris.withAppendedId(uri, rowID);
        }

        return null;
    }

    @Override
    protected int updateRows(Uri uri, ContentValues values, String where, String[] whereArgs) {
        UriParser uriParser = new UriParser(uri, where, whereArgs);

        // The affected-row count returned here is what the base class uses to decide whether to
        // notify.
        int ret = getDatabaseHelper(uri).getWritableDatabase().update(uriParser.table, values,
                uriParser.selection, uriParser.selectionArgs);

        return ret;
    }

    @Override
    protected int deleteRows(Uri uri, String where, String[] whereArgs) {
        UriParser uriParser = new UriParser(uri, where, whereArgs);

        int ret = getDatabaseHelper(uri).getWritableDatabase().delete(uriParser.table,
                uriParser.selection,
                uriParser.selectionArgs);

        return ret;
    }

    @Override
    protected void notifyChange2(Uri uri) {
        // 允许uri为null, 代表全局通知
        if (uri == null) {
            String authority = getContext().getApplicationContext().getPackageName() + ".im";
            uri = Uri.parse("content://" + authority);
        }
        // Passing false for syncToNetwork means no sync is requested.
        getContext().getContentResolver().notifyChange(uri, null, false);
    }
}
