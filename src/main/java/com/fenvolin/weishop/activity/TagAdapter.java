/*
 * Binds tag names into reusable rows and paints position 0 as selected. The view at position 0 is
 * stored on the chooser so the chooser can later move the selection.
 */
package com.fenvolin.weishop.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.fenvolin.weishop.model.Tag;

import java.util.List;

/** The tags to choose from; the first (the good's current tag) shows selected. */
class TagAdapter extends BaseAdapter {

    private final GoodTagChooseActivity activity;
    private final List<Tag> tags;

    TagAdapter(GoodTagChooseActivity activity, List<Tag> tags) {
        this.activity = activity;
        this.tags = tags;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.publish_good_tag_item, parent, false);
        ((TextView) view.findViewById(R.id.title)).setText(tags.get(position).name);
        // Both branches set the background because rows are recycled; a row that once showed
        // position 0 must be repainted as deselected.
        if (position == 0) {
            view.setBackgroundResource(R.drawable.tag_selected);
            // Set again each time position 0 is bound, so it points at the row now showing it.
            activity.lastSelectedView = view;
        } else {
            view.setBackgroundResource(R.drawable.tag_deselected);
        }
        return view;
    }
}
