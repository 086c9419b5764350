/*
 * Shows an activity's author as a row: the avatar, the nickname, and the creation time that the
 * details adapter copies onto the author before inserting it. The row inflates its own layout, and
 * ButterKnife binds its fields in the constructor, so they are set before bindItem runs.
 */
package com.elvevik.fenvolin.ui.details.huodong;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.data.model.common.AuthorData;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;
import com.elvevik.fenvolin.ui.common.view.ResizeDraweeView;

public class HuoDongDetailsAuthorViewHolder extends ItemListAdapter.ItemHolder {
    @BindView(R.id.idl_details_huodong_author_head_img)
    ResizeDraweeView headImg;

    @BindView(R.id.idl_details_huodong_author_name)
    TextView txtName;

    @BindView(R.id.idl_details_huodong_author_time)
    TextView time;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public void bindItem(Object item) {
        // The cast is unchecked, so a non-AuthorData item throws ClassCastException. A null item
        // is ignored by bindAuthor.
        bindAuthor((AuthorData)item);
    }

    public HuoDongDetailsAuthorViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.idl_item_rec_details_huodong_author, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void bindAuthor(AuthorData data) {
        if (null !=data) {
            String name = data.getNickName();
            // A name longer than eight characters is cut to its first eight plus "...". For
            // example, a ten-character name shows eight characters and the ellipsis. Shorter names
            // and null are left unchanged.
            if(name != null && name.length() > 8){
                name = name.substring(0, 8) + "...";
            }
            txtName.setText(name);
            time.setText(data.getCreatedTime());
            headImg.loadImage(data.getHeadImage());
        }
    }
}
