/*
 * Shows one page of emoji as image cells. The constructor copies the page and appends the shared
 * DELETE entry, and getView draws each entry's icon in a cell as wide as its column and 36dp tall.
 * OnEmojiItemClickListener recognises the delete key by identity with DELETE.
 */
package com.fenvolin.lib.im.emoji;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of emoji pictures; its last cell is the delete key.
 */
class EmojiGridAdapter extends ArrayAdapter<Emoji> {
    /**
     * This is a single shared instance, so a tapped item is known to be the delete key by
     * reference, not by its code.
     */
    static final Emoji DELETE = new Emoji("", android.R.drawable.ic_input_delete);

    EmojiGridAdapter(Context context, int resource, List<Emoji> emojis) {
        super(context, resource, withDelete(emojis));
    }

    private static List<Emoji> withDelete(List<Emoji> emojis) {
        // The copy matters because pages are subList views of EmojiManager's fixed-size list, and
        // adding to one directly would throw.
        List<Emoji> list = new ArrayList<Emoji>(emojis);
        list.add(DELETE);
        return list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
        // 36dp converted to pixels, for example 108px at density 3.
        int size = (int) (36 * getContext().getResources().getDisplayMetrics().density);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        view.setImageResource(getItem(position).icon);
        return view;
    }
}
