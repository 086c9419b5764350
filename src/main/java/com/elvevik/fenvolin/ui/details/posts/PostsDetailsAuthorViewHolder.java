/*
 * Shows the post author's avatar, nickname and publish time as one row of the details list. The
 * constructor inflates the row layout against the parent without attaching it and binds the three
 * views. The adapter then calls bindItem, which casts the item and fills those views.
 */
package com.elvevik.fenvolin.ui.details.posts;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.data.model.response.RespContentDetails;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;
import com.elvevik.fenvolin.ui.common.view.ResizeDraweeView;

public class PostsDetailsAuthorViewHolder extends ItemListAdapter.ItemHolder<Object> {
    @BindView(R.id.idl_rimg_details_posts_author_avatar)
    ResizeDraweeView rImgAuthorAvatar;

    @BindView(R.id.idl_txt_details_posts_author_nick_name)
    TextView txtAuthorNickName;

    @BindView(R.id.idl_txt_details_posts_author_publish_time)
    TextView txtAuthorPublishTime;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public void bindItem(Object data) {
        // The item must be a RespContentDetails.AuthorDataBean; any other type throws
        // ClassCastException here.
        bindAuthor((RespContentDetails.AuthorDataBean) data);
    }

    public PostsDetailsAuthorViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.idl_item_rec_details_posts_author,
                        parent,
                        false));
        // Binding in the constructor gives the fields their views before any bindItem call.
        ButterKnife.bind(this, itemView);
    }

    public void bindAuthor(RespContentDetails.AuthorDataBean author) {
        // A null author leaves the row's views unchanged.
        if (author != null) {
            rImgAuthorAvatar.loadImage(author.headImg());
            txtAuthorNickName.setText(author.nickName());
            txtAuthorPublishTime.setText(author.publishDate());
        }
    }
}
