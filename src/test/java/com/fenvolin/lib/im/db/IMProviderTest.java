package com.fenvolin.lib.im.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.elvevik.fenvolin.util.SafeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The declared IM provider stores a message row for a user and answers queries on it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IMProviderTest {

    /** content://com.elvevik.fenvolin.im/<uid encrypted as the provider decodes it>/<table> */
    private Uri tableUri(String uid, String table) {
        Application app = RuntimeEnvironment.getApplication();
        String encrypted = SafeUtil.encryptRequest(app, uid.getBytes(), "3.0.1").replaceAll("/", "-");
        return Uri.parse("content://com.elvevik.fenvolin.im/" + Uri.encode(encrypted) + "/" + table);
    }

    @Test
    public void insertedMessageIsListedAndFoundById() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri messages = tableUri("42", "message");
        ContentValues values = new ContentValues();
        values.put("participant_id", 7L);
        values.put("chat_type", 0);
        values.put("content", "hello");
        Uri row = resolver.insert(messages, values);
        assertNotNull(row);

        Cursor all = resolver.query(messages, null, "participant_id=?", new String[] {"7"}, null);
        assertEquals(1, all.getCount());
        all.moveToFirst();
        assertEquals("hello", all.getString(all.getColumnIndex("content")));
        all.close();

        Cursor one = resolver.query(ContentUris.withAppendedId(messages, ContentUris.parseId(row)),
                null, null, null, null);
        assertEquals(1, one.getCount());
        one.close();
        assertEquals("com.elvevik.fenvolin.dir/message", resolver.getType(messages));
    }

    @Test
    public void eachUserHasItsOwnDatabase() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put("content", "hi");
        resolver.insert(tableUri("1", "shortcut"), values);
        Cursor other = resolver.query(tableUri("2", "shortcut"), null, null, null, null);
        assertEquals(0, other.getCount());
        other.close();
        assertEquals(1, resolver.delete(tableUri("1", "shortcut"), "content=?", new String[] {"hi"}));
    }
}
