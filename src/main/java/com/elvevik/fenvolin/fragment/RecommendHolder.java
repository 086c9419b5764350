/*
 * Holds a recommended-user view and fills its picture, name and new mark on request.
 */
package com.elvevik.fenvolin.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.model.FeedImage;
import com.nostra13.universalimageloader.core.ImageLoader;

/** The home feed's "recommended user" entry: their picture and name, and a "new" mark. */
class RecommendHolder {
    final View view;

    RecommendHolder(View view) {
        this.view = view;
    }

    /**
     * Looks the child views up on each call; the picture loads from the user's image address.
     */
    void bind(FeedImage user) {
        ImageLoader.getInstance().displayImage(user.imageUrl, (ImageView) view.findViewById(R.id.recommend_avatar));
        ((TextView) view.findViewById(R.id.recommend_name)).setText(user.nickname);
    }

    void showNewIcon(boolean visible) {
        // GONE, not INVISIBLE, so a hidden mark takes no space.
        view.findViewById(R.id.recommend_new).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
