/*
 * Fills a message row from the shared user-list row layout. It reuses a recycled view or inflates
 * one, then sets the sender and the text.
 */
package com.elvevik.fenvolin.fragment;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.model.MessageItem;
import com.elvevik.fenvolin.template.ItemBinder;
import com.nostra13.universalimageloader.core.ImageLoader;

/** A message row: the sender's picture and name, and the message (bold while unread). */
class MessageClickListener implements ItemBinder<MessageItem> {
    private final FeedMessageListFragment fragment;

    MessageClickListener(FeedMessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getView(int template, MessageItem item, int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_list, parent, false);
        // With no sender, the image address is null and the name is empty, so a recycled row shows
        // no old sender.
        ImageLoader.getInstance().displayImage(item.user != null ? item.user.imageUrl : null,
                (ImageView) view.findViewById(R.id.user_avatar));
        ((TextView) view.findViewById(R.id.user_name)).setText(item.user != null ? item.user.nickname : "");
        TextView content = (TextView) view.findViewById(R.id.user_desc);
        content.setText(item.content);
        // Set on every bind, so a recycled row that was unread does not stay bold.
        content.setTypeface(null, item.unread ? Typeface.BOLD : Typeface.NORMAL);
        // The layout's follow button has no use on a message row, so it is hidden.
        view.findViewById(R.id.user_follow).setVisibility(View.GONE);
        return view;
    }
}
