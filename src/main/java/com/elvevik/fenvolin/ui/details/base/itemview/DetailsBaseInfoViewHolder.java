/*
 * Header row of a details page showing an avatar image, a name shortened to eight characters, and
 * a date string, plus two share buttons. Binding stores the data so each button click can post a
 * ShareEvent on the default EventBus. The event carries the item id, the parent's Context, and a
 * fixed type and source label. Clicks before the first bind post nothing.
 */
package com.elvevik.fenvolin.ui.details.base.itemview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.data.model.common.details.DetailsBaseInfoData;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;
import com.elvevik.fenvolin.ui.common.view.ResizeDraweeView;
import com.elvevik.fenvolin.ui.details.base.event.ShareEvent;

/**
 * Desc: 详情页基础数据显示 image，name，time
 */

public class DetailsBaseInfoViewHolder extends ItemListAdapter.ItemHolder<DetailsBaseInfoData> {

    @BindView(R.id.idl_details_base_info_head_img)
    ResizeDraweeView headImg;
    @BindView(R.id.idl_details_base_info_name)
    TextView infoName;
    @BindView(R.id.idl_details_base_info_time)
    TextView infoTime;
    DetailsBaseInfoData info;
    /**
     * Parent's Context captured at construction and handed to every ShareEvent this holder posts.
     */
    Context context;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public DetailsBaseInfoViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.idl_item_rec_details_base_info, parent, false));
        context = parent.getContext();
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindItem(DetailsBaseInfoData item) {
        bindInfo(item);
    }

    public void bindInfo(DetailsBaseInfoData data) {
        this.info = data;
        headImg.loadImage(data.getImage());
        String name = data.getName();
        // Names longer than eight characters keep their first eight plus "...", so "abcdefghij"
        // becomes "abcdefgh...". Null and short names pass through unchanged.
        if (name != null && name.length() > 8) {
            name = name.substring(0, 8) + "...";
        }
        infoName.setText(name);
        infoTime.setText(data.getDate());
    }

    @OnClick(R.id.idl_img_share_wechat)
    void onSjareWecharClick(View v) {
        // Type 4 here and type 5 in the other button are the only share types this holder sends.
        // Each is paired with its own source label.
        if (info != null) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new ShareEvent(context, info.getInfoId(),
                    4, "share_wxfriend"));
        }
    }

    @OnClick(R.id.idl_img_share_pengyouquan)
    void onPengYouQuanClick(View v) {
        if (info != null) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new ShareEvent(context, info.getInfoId(),
                    5, "share_wxpyq"));
        }
    }
}
