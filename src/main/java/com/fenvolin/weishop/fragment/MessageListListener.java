/*
 * Binds one seller message to a message row on the message screen.
 */
package com.fenvolin.weishop.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.template.ItemBinder;
import com.fenvolin.weishop.model.MessageItem;

/** The row of one seller message: title, content and time. */
class MessageListListener implements ItemBinder<MessageItem> {

    private final WeiShopMessageFragment fragment;

    MessageListListener(WeiShopMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getView(int template, MessageItem item, int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is; all three text fields are overwritten, so no old
        // message text remains, and inflating needs the fragment to be attached.
        View view = convertView != null ? convertView
                : LayoutInflater.from(fragment.getActivity()).inflate(R.layout.weishop_message_item, parent, false);
        ((TextView) view.findViewById(R.id.message_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.message_content)).setText(item.getContent());
        ((TextView) view.findViewById(R.id.message_time)).setText(item.getTime());
        return view;
    }
}
