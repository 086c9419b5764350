/*
 * Binds one feed post into a recycled or new card view. It fills the author, text and photo, and
 * sets the photo tap and delete action for the item of this bind. It reads the signed-in user id
 * on every bind, so a sign-in change shows on the next redraw.
 */
package com.elvevik.fenvolin.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.account.LoginHelper;
import com.elvevik.fenvolin.activity.FeedPicDetailActivity;
import com.elvevik.fenvolin.image.ImageLoader;
import com.elvevik.fenvolin.model.FeedItem;
import com.elvevik.fenvolin.template.ItemBinder;
import com.elvevik.fenvolin.view.ScaleImageView;

/**
 * The card of one post in a feed list: the author, the photo and its text. Tapping the photo opens
 * it full size; the signed-in author's own posts carry a delete action.
 */
class ListenerFactory implements ItemBinder<FeedItem> {
    private final BaseFeedListFragment fragment;

    ListenerFactory(BaseFeedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getView(int template, final FeedItem item, int position, View convertView, ViewGroup parent) {
        // A recycled card is refilled in place; only a missing one is inflated.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_card, parent, false);
        com.nostra13.universalimageloader.core.ImageLoader.getInstance()
                .displayImage(item.userAvatar, (ImageView) view.findViewById(R.id.feed_avatar));
        ((TextView) view.findViewById(R.id.feed_user_name)).setText(item.userName);
        ((TextView) view.findViewById(R.id.feed_desc)).setText(item.description);
        ScaleImageView photo = (ScaleImageView) view.findViewById(R.id.feed_photo);
        // With no image info, the photo keeps a 1:1 scale and gets an empty address, so it still
        // takes space.
        photo.setScale(item.imageInfo != null ? item.imageInfo.ratio : 1.0f);
        ImageLoader.load(photo, item.imageInfo != null ? item.imageInfo.url : "");
        // The listeners are set on every bind because a recycled card would otherwise still open
        // or delete the post it showed before.
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), FeedPicDetailActivity.class);
                intent.putExtra("id", item.id);
                v.getContext().startActivity(intent);
            }
        });
        View delete = view.findViewById(R.id.feed_delete);
        String me = LoginHelper.getUserId(parent.getContext());
        // With no signed-in user (empty id), no post counts as one's own.
        boolean own = !TextUtils.isEmpty(me) && me.equals(item.userId);
        delete.setVisibility(own ? View.VISIBLE : View.GONE);
        // Set even while hidden, so a row that becomes one's own later already acts on the right
        // item.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.askDelete(item);
            }
        });
        return view;
    }
}
