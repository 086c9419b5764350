/*
 * "Add comment" row showing the author's avatar and nickname from the bound data. When the data
 * has no author, it shows an empty avatar and a not-logged-in string instead. Tapping the row
 * posts a ReplyEvent on the default EventBus with the item id and the "leave_message" source but
 * no comment. Nothing is posted before the first bind.
 */
package com.elvevik.fenvolin.ui.details.base.itemview;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.business.util.StringUtil;
import com.elvevik.fenvolin.data.model.common.details.DetailsCommentAddData;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;
import com.elvevik.fenvolin.ui.common.view.ResizeDraweeView;
import com.elvevik.fenvolin.ui.details.base.event.ReplyEvent;

/**
 * Desc: 详情页评论添加
 */

public class DetailsCommentAddViewHolder extends ItemListAdapter.ItemHolder<DetailsCommentAddData> {

    @BindView(R.id.idl_drawee_user_head)
    ResizeDraweeView draweeHeadView;
    @BindView(R.id.idl_txt_user_name)
    TextView txtName;
    DetailsCommentAddData addData;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public DetailsCommentAddViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.idl_item_rec_details_comment_add, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindItem(DetailsCommentAddData item) {
        bindAdd(item);
    }

    @OnClick(R.id.idl_llayout_details_comment_add)
    void onAddCommentClick() {
        // addData is null until bindAdd runs, so a tap on an unbound row does nothing.
        if (addData != null) {
            ReplyEvent event = new ReplyEvent(addData.getInfoId());
            event.setFromSource("leave_message");
            org.greenrobot.eventbus.EventBus.getDefault().post(event);
        }
    }

    public void bindAdd(final DetailsCommentAddData data) {
        addData = data;
        if (data.getAuthor() == null) {
            draweeHeadView.loadImage((String) null);
            txtName.setText(itemView.getContext().getString(R.string.not_login));
        } else {
            draweeHeadView.loadImage(data.getAuthor().getHeadImage());
            // Passes a limit of 8 and a "..." suffix to StringUtil.truncate, the same length limit
            // the base-info header uses.
            txtName.setText(StringUtil.truncate(data.getAuthor().getNickName(), 8, "..."));
        }
    }
}
