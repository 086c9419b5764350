/*
 * A base ContentProvider that wraps each insert, update and delete in a transaction on the
 * writable database. Subclasses supply only the row operations, the helper lookup and the
 * notification. A shared dirty flag records whether any row changed, and notifyIfChanged sends one
 * notification and clears that flag. applyBatch sets a thread-local flag so that calls made back
 * into insert, update and delete on that thread skip their own transactions and notifications. The
 * batch then commits and notifies once, with a null URI. The database and dirty fields are shared
 * across all calling threads.
 */
package com.fenvolin.lib.im.db;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.ArrayList;

public abstract class SQLiteContentProvider extends ContentProvider {

    /**
     * Points at the database of the most recent transaction started on any thread, and every write
     * entry point overwrites it.
     */
    protected SQLiteDatabase database;
    /**
     * Volatile so that one thread's notifyIfChanged sees a change recorded by another thread.
     */
    private volatile boolean dirty;
    /**
     * Only the thread running applyBatch sees true, so writes from other threads keep their own
     * transactions.
     */
    private final ThreadLocal<Boolean> batchMode = new ThreadLocal<Boolean>();

    @Override
    public boolean onCreate() {
        // No setup is done here, and database helpers are created lazily on first use.
        return true;
    }

    protected abstract SQLiteOpenHelper getOpenHelper(Context context, Uri uri);

    /**
     * Synchronized on the provider instance, which serializes calls to getOpenHelper.
     */
    protected synchronized SQLiteOpenHelper getDatabaseHelper(Uri uri) {
        return getOpenHelper(getContext(), uri);
    }

    private boolean isBatching() {
        // The value is null on a thread that has never batched, which counts as not batching.
        return batchMode.get() != null && batchMode.get();
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri result = null;
        if (!isBatching()) {
            database = getDatabaseHelper(uri).getWritableDatabase();
            // If insertRow throws, endTransaction in the finally block rolls back without success
            // being marked, the exception propagates, and no notification is sent.
            database.beginTransaction();
            try {
                result = insertRow(uri, values);
                if (result != null) {
                    dirty = true;
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            // The notification comes after endTransaction, so observers re-query data that is
            // already committed.
            notifyIfChanged(uri);
        } else {
            // In batch mode the row goes into the transaction applyBatch opened, and notification
            // waits until the batch ends.
            result = insertRow(uri, values);
            if (result != null) {
                dirty = true;
            }
        }
        return result;
    }

    protected abstract Uri insertRow(Uri uri, ContentValues values);

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        // An empty array still opens and commits a transaction and returns 0.
        int size = values.length;
        database = getDatabaseHelper(uri).getWritableDatabase();
        database.beginTransaction();
        try {
            for (int i = 0; i < size; i++) {
                // A row whose insert returns null is still counted, so the method always returns
                // values.length rather than the number of rows inserted.
                Uri result = insertRow(uri, values[i]);
                if (result != null) {
                    dirty = true;
                }
                // 让出期间其他线程可能修改共享字段, 之后恢复
                boolean savedDirty = dirty;
                SQLiteDatabase savedDatabase = database;
                // Yielding can commit and let other threads run, and they may reassign database or
                // clear dirty. The saved values are put back afterwards, and dirty is ORed so a
                // change made by this loop is not lost.
                database.yieldIfContendedSafely();
                database = savedDatabase;
                dirty = savedDirty || dirty;
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        // A whole bulk insert produces at most one notification.
        notifyIfChanged(uri);
        return size;
    }

    @Override
    public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
        int count = 0;
        // Follows the same transaction and deferred-notification pattern as insert, with a
        // positive row count marking the provider dirty.
        if (!isBatching()) {
            database = getDatabaseHelper(uri).getWritableDatabase();
            database.beginTransaction();
            try {
                count = updateRows(uri, values, where, whereArgs);
                if (count > 0) {
                    dirty = true;
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            notifyIfChanged(uri);
        } else {
            count = updateRows(uri, values, where, whereArgs);
            if (count > 0) {
                dirty = true;
            }
        }

        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        // Follows the same pattern as update, keyed on the deleted-row count.
        if (!isBatching()) {
            database = getDatabaseHelper(uri).getWritableDatabase();
            database.beginTransaction();
            try {
                count = deleteRows(uri, selection, selectionArgs);
                if (count > 0) {
                    dirty = true;
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            notifyIfChanged(uri);
        } else {
            count = deleteRows(uri, selection, selectionArgs);
            if (count > 0) {
                dirty = true;
            }
        }

        return count;
    }

    protected abstract int updateRows(Uri uri, ContentValues values, String where, String[] whereArgs);

    protected abstract int deleteRows(Uri uri, String selection, String[] selectionArgs);

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        ContentProviderResult[] results = null;
        // A null or empty list returns null rather than an empty array.
        if (operations == null || operations.size() == 0) {
            return results;
        }
        // The transaction opens on the database of the first operation's URI only.
        database = getDatabaseHelper(operations.get(0).getUri()).getWritableDatabase();
        database.beginTransaction();
        try {
            batchMode.set(true);
            final int numOperations = operations.size();
            results = new ContentProviderResult[numOperations];
            for (int i = 0; i < numOperations; i++) {
                final ContentProviderOperation operation = operations.get(i);
                // Yielding starts from the second operation, and 5000 ms is the delay passed to
                // yieldIfContendedSafely.
                if (i > 0 && operation.isYieldAllowed()) {
                    database.yieldIfContendedSafely(5000);
                }
                // apply calls back into this provider's insert, update or delete, which see
                // batchMode set and skip their own transactions.
                results[i] = operation.apply(this, results, i);
            }
            database.setTransactionSuccessful();
        } finally {
            // Cleared in the finally block so that later calls on this thread get their own
            // transactions again, even after a failure.
            batchMode.set(false);
            database.endTransaction();
            // Runs in the finally block, so it fires whenever dirty is set, including when the
            // batch threw. The null URI asks the subclass for a global notification.
            notifyIfChanged(null);
        }
        return results;
    }


    protected void notifyIfChanged(Uri uri) {
        if (dirty) {
            // The flag is cleared before notifying, so a change recorded during the notification
            // is kept for the next call.
            dirty = false;
            notifyChange2(uri);
        }
    }

    protected abstract void notifyChange2(Uri uri);

}
