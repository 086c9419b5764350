/*
 * Queries the phone-number rows of the contacts provider on a background thread and turns each row
 * into a Contact. On the main thread it then installs a new ContactAdapter on the activity's list
 * and dismisses the progress dialog. Rows come from the phone table, so a contact with several
 * numbers yields one Contact per number.
 */
package com.elvevik.fenvolin.activity;

import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import com.elvevik.fenvolin.adapter.ContactAdapter;
import com.elvevik.fenvolin.util.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the phone's contacts with a number (sorted by name) off the main thread, then shows them
 * in ContactListActivity's list and closes its progress dialog.
 */
class LoadContactsTask extends AsyncTask<Void, Void, List<Contact>> {
    private final ContactListActivity activity;

    LoadContactsTask(ContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<Contact> doInBackground(Void... params) {
        List<Contact> contacts = new ArrayList<Contact>();
        // The getString and getLong indexes 0 to 3 below depend on this projection's column order;
        // sorting by DISPLAY_NAME orders the list by name.
        Cursor cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Phone.PHOTO_ID},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
        // query may return null; the task then returns an empty list.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    Contact contact = new Contact();
                    contact.name = cursor.getString(0);
                    contact.phoneNumber = cursor.getString(1);
                    contact.personId = cursor.getLong(2);
                    contact.photoId = cursor.getLong(3);
                    contacts.add(contact);
                }
            } finally {
                // Closing in finally releases the cursor even when reading a row throws.
                cursor.close();
            }
        }
        return contacts;
    }

    @Override
    protected void onPostExecute(List<Contact> contacts) {
        // Once the activity is finishing, the results are dropped and the list and dialog are left
        // untouched.
        if (activity.isFinishing()) {
            return;
        }
        activity.adapter = new ContactAdapter(activity, contacts);
        activity.contactList.setAdapter(activity.adapter);
        activity.progressDialog.dismiss();
    }
}
