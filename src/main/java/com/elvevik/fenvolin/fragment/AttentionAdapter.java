/*
 * Binds a user row from the FeedImage at a position, taken from the inherited item list. A
 * recycled row is reused; otherwise item_user_list is inflated.
 */
package com.elvevik.fenvolin.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.model.FeedImage;
import com.nostra13.universalimageloader.core.ImageLoader;

/** Users as plain rows (picture, name, text), without the follow button. */
class AttentionAdapter extends BaseUserAdapter<FeedImage> {
    private final Context context;

    AttentionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_user_list, parent, false);
        // Every field of the row is set on each bind, so a recycled row never keeps the previous
        // user's name or text.
        FeedImage user = getItem(position);
        ImageLoader.getInstance().displayImage(user.imageUrl, (ImageView) view.findViewById(R.id.user_avatar));
        ((TextView) view.findViewById(R.id.user_name)).setText(user.nickname);
        ((TextView) view.findViewById(R.id.user_desc)).setText(user.description);
        // The shared layout has a follow button. It is hidden on every bind, so a row never shows
        // it, even a recycled one.
        view.findViewById(R.id.user_follow).setVisibility(View.GONE);
        return view;
    }
}
