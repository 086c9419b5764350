/*
 * Lists contacts in a ListView and filters them by a text query. The filter scans the full list on
 * a worker thread, and publishResults swaps the shown list for the matches and redraws. The full
 * list is never changed, so each new query starts again from every contact.
 */
package com.elvevik.fenvolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.util.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's contacts, one row each (name and number). The filter keeps the contacts whose name
 * or number contains the query; an empty query shows them all.
 */
public class ContactAdapter extends BaseAdapter implements Filterable {

    private final LayoutInflater inflater;
    /**
     * The full list; filtering only reads it.
     */
    private final List<Contact> contacts;
    /**
     * The rows on screen: the full list at first, then the result of the latest filter.
     */
    private List<Contact> shown;

    public ContactAdapter(Context context, List<Contact> contacts) {
        this.inflater = LayoutInflater.from(context);
        this.contacts = contacts;
        this.shown = contacts;
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public Contact getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list offers one, otherwise inflates a new one.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_contact, parent, false);
        Contact contact = getItem(position);
        ((TextView) view.findViewById(R.id.contact_name)).setText(contact.name);
        ((TextView) view.findViewById(R.id.contact_phone)).setText(contact.phoneNumber);
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<Contact> matches = new ArrayList<Contact>();
                // A null query counts as empty, and an empty query keeps every contact.
                String query = constraint == null ? "" : constraint.toString();
                for (Contact contact : contacts) {
                    // Matching is a case-sensitive substring test on name or number; for example
                    // the query "13" keeps a contact numbered "5013". A contact whose name or
                    // number is null is checked on the other field only.
                    if (query.length() == 0 || (contact.name != null && contact.name.contains(query))
                            || (contact.phoneNumber != null && contact.phoneNumber.contains(query))) {
                        matches.add(contact);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the UI thread, where the list view reads its rows, so the shown list is
                // swapped there before the redraw.
                shown = (List<Contact>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
