/*
 * Fills each recycled or freshly inflated row from the FeedImage at its position, and sends every
 * follow button tap to the shared UserActionListener. Both reset and resetState end in
 * notifyDataSetChanged, so every visible row is bound again from the current items.
 */
package com.elvevik.fenvolin.template.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.model.FeedImage;
import com.elvevik.fenvolin.template.ItemList;
import com.elvevik.fenvolin.template.listener.UserActionListener;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Users as rows: picture, name, text and (style 1) a follow button. reset() forgets follow
 * changes made on the rows before a reload.
 */
public class UserListAdapter extends ItemList<FeedImage> implements RefreshableAdapter {
    private final Context context;
    private final UserActionListener actionListener;
    private final int style;
    private final boolean grid;

    public UserListAdapter(Context context, UserActionListener actionListener, int style, boolean grid) {
        this.context = context;
        this.actionListener = actionListener;
        this.style = style;
        this.grid = grid;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row keeps the last user's values, so every field below is set again each time,
        // including the button's visibility, text, tag and listener.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_user_list, parent, false);
        FeedImage user = getItem(position);
        ImageLoader.getInstance().displayImage(user.imageUrl, (ImageView) view.findViewById(R.id.user_avatar));
        ((TextView) view.findViewById(R.id.user_name)).setText(user.nickname);
        ((TextView) view.findViewById(R.id.user_desc)).setText(user.description);
        TextView follow = (TextView) view.findViewById(R.id.user_follow);
        follow.setVisibility(style == 1 ? View.VISIBLE : View.GONE);
        // The label follows user.followed; the listener flips that flag after a successful call,
        // but the text only changes when the row is bound again.
        follow.setText(user.followed ? "已关注" : "关注");
        // UserActionListener finds the tapped user through this tag and ignores taps whose tag is
        // not a FeedImage.
        follow.setTag(user);
        follow.setOnClickListener(actionListener);
        return view;
    }

    /** Drops what the rows remember between loads. */
    public void reset() {
        resetState();
    }

    @Override
    public void resetState() {
        notifyDataSetChanged();
    }
}
