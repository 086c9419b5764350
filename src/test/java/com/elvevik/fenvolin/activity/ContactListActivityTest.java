package com.elvevik.fenvolin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.elvevik.fenvolin.OnScreen;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.util.Contact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The phone's contacts are listed, filtered by the search box, and the tapped one is returned. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MaiApplication.class)
public class ContactListActivityTest {

    /** The phone's contacts: two people with numbers. */
    public static class PhoneContacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"Ann", "138 0000 0001", 1L, 0L});
            cursor.addRow(new Object[]{"Bob", "139 0000 0002", 2L, 0L});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void searchNarrowsTheContactsAndTheTappedOneIsReturned() throws Exception {
        Robolectric.setupContentProvider(PhoneContacts.class, "com.android.contacts");
        ContactListActivity activity = Robolectric.buildActivity(ContactListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.similar_list);
        assertTrue(OlderRestServer.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
        assertTrue(OlderRestServer.await(() -> OnScreen.find(activity.getWindow().getDecorView(), "Bob") != null));

        // a trailing space is trimmed off the query
        ((EditText) activity.findViewById(R.id.search_product)).setText("Bob ");
        assertTrue(OlderRestServer.await(() -> list.getAdapter().getCount() == 1));
        assertTrue(OnScreen.shown(list, "Bob"));
        shadowOf(list).performItemClick(0);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Contact picked = (Contact) shadowOf(activity).getResultIntent().getSerializableExtra("contactInfo");
        assertEquals("139 0000 0002", picked.phoneNumber);
    }
}
