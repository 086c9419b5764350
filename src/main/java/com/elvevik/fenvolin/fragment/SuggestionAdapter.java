/*
 * Holds the suggested keywords in an ArrayAdapter, one string per row in the given layout and text
 * view.
 */
package com.elvevik.fenvolin.fragment;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/** The suggested keywords, one text row each. */
class SuggestionAdapter extends ArrayAdapter<String> {

    SuggestionAdapter(SearchSuggestionFragment fragment, Context context, int resource, int textViewResourceId,
            List<String> objects) {
        super(context, resource, textViewResourceId, objects);
    }

    /**
     * A null list leaves the adapter empty.
     */
    void setSuggestions(List<String> suggestions) {
        clear();
        if (suggestions != null) {
            addAll(suggestions);
        }
        notifyDataSetChanged();
    }
}
