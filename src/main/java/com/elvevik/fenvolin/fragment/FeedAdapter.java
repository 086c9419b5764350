/*
 * Shows each FeedItem as a card with its author name and description. The card uses
 * item_feed_card, inflated with the context passed at construction.
 */
package com.elvevik.fenvolin.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.model.FeedItem;

/** Posts as plain cards (author and text), for feed lists that show no photo actions. */
class FeedAdapter extends BaseUserAdapter<FeedItem> {
    private final Context context;

    FeedAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled card is reused, and its name and text are overwritten below.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_feed_card, parent, false);
        FeedItem item = getItem(position);
        ((TextView) view.findViewById(R.id.feed_user_name)).setText(item.userName);
        ((TextView) view.findViewById(R.id.feed_desc)).setText(item.description);
        // The delete control is hidden on every bind, including recycled cards, so these cards
        // never offer deletion.
        view.findViewById(R.id.feed_delete).setVisibility(View.GONE);
        return view;
    }
}
