/*
 * Binds a cursor of saved contacts to list rows. Each new row is inflated from item_contact and
 * then filled from the cursor's current position.
 */
package com.elvevik.fenvolin.activity;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.elvevik.fenvolin.R;

/**
 * ShareByContactActivity's history rows: name (column 0) and number (column 1).
 */
class ContactCursorAdapter extends CursorAdapter {
    private final LayoutInflater inflater;

    /**
     * The inflater comes from the activity, not from the context handed to the adapter, so rows
     * take the activity's theme.
     */
    ContactCursorAdapter(Context context, Activity activity, Cursor cursor, boolean autoRequery) {
        super(context, cursor, autoRequery);
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false because the list attaches the row itself; parent only supplies the
        // layout params.
        return inflater.inflate(R.layout.item_contact, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ((TextView) view.findViewById(R.id.contact_name)).setText(cursor.getString(0));
        ((TextView) view.findViewById(R.id.contact_phone)).setText(cursor.getString(1));
    }
}
