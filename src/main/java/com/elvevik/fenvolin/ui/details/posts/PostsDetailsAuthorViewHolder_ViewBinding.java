/*
 * Assigns PostsDetailsAuthorViewHolder's avatar, nickname and publish-time fields from the
 * inflated row, and each lookup fails if its id is missing or has the wrong type. unbind sets all
 * three fields back to null, releases the holder, and throws if it is called a second time.
 */
package com.elvevik.fenvolin.ui.details.posts;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.view.ResizeDraweeView;

public class PostsDetailsAuthorViewHolder_ViewBinding <T extends PostsDetailsAuthorViewHolder> implements Unbinder {
    protected T target;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public PostsDetailsAuthorViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup checks that the view exists and has the given class; the quoted field name
        // appears in the error message when it does not.
        target.rImgAuthorAvatar = Utils.findRequiredViewAsType(source, R.id.idl_rimg_details_posts_author_avatar, "field 'rImgAuthorAvatar'", ResizeDraweeView.class);
        target.txtAuthorNickName = Utils.findRequiredViewAsType(source, R.id.idl_txt_details_posts_author_nick_name, "field 'txtAuthorNickName'", TextView.class);
        target.txtAuthorPublishTime = Utils.findRequiredViewAsType(source, R.id.idl_txt_details_posts_author_publish_time, "field 'txtAuthorPublishTime'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since target is set to null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.rImgAuthorAvatar = null;
        target.txtAuthorNickName = null;
        target.txtAuthorPublishTime = null;

        this.target = null;
    }
}
