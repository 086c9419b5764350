/*
 * Lists SearchTag names for a SearchTagFragment and keeps that fragment's clearButton in step with
 * the list. setTags, clearHistory and reset each change the tags list held from the constructor,
 * recompute the button, then notify the list view. The list object itself is never replaced.
 */
package com.elvevik.fenvolin.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.net.SearchTag;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The tags found for the typed text; the clear button shows while history tags are listed. */
class SearchTagAdapter extends BaseAdapter {

    private final SearchTagFragment fragment;
    private final Context context;
    private final List<SearchTag> tags;

    SearchTagAdapter(SearchTagFragment fragment, Context context, List<SearchTag> tags) {
        this.fragment = fragment;
        this.context = context;
        this.tags = tags;
    }

    /**
     * Replaces the contents, not the list object. A null list leaves the adapter empty, which also
     * hides the clear button.
     */
    void setTags(List<SearchTag> list) {
        tags.clear();
        if (list != null) {
            tags.addAll(list);
        }
        showClearButton();
        notifyDataSetChanged();
    }

    /** The history tags are gone (the server cleared them). */
    void clearHistory() {
        // An Iterator is used so entries can be removed during the walk; removing through the list
        // inside a for-each loop would throw ConcurrentModificationException. Tags without the
        // history flag stay.
        Iterator<SearchTag> iterator = tags.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().history) {
                iterator.remove();
            }
        }
        showClearButton();
        notifyDataSetChanged();
    }

    void reset() {
        tags.clear();
        showClearButton();
        notifyDataSetChanged();
    }

    /**
     * Shows the button when at least one tag has history set: [plain, history] gives VISIBLE and
     * [] gives GONE. fragment.clearButton is dereferenced here, so it must exist before any of the
     * three mutators runs.
     */
    private void showClearButton() {
        boolean hasHistory = false;
        for (SearchTag tag : tags) {
            hasHistory |= tag.history;
        }
        fragment.clearButton.setVisibility(hasHistory ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id names a different tag after setTags changes the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_tag, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.search_tag_name)).setText(tags.get(position).name);
        return convertView;
    }
}
