/*
 * Header cell for a topic: a cover image whose minimum height equals the screen width, plus a
 * joiner strip with participant avatars and a join count. bindData fills both from a
 * TopicDetailsHeadImgData.
 */
package com.elvevik.fenvolin.ui.details.topic;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.data.model.common.details.TopicDetailsHeadImgData;
import com.elvevik.fenvolin.data.model.response.RespTopicDetails;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;
import com.elvevik.fenvolin.ui.common.view.ResizeDraweeView;
import com.elvevik.fenvolin.ui.common.view.SmokeRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class TopicHeadImgViewHolder extends ItemListAdapter.ItemHolder<Object> {

    @BindView(R.id.idl_rimg_topic_top_img)
    ResizeDraweeView rimgTopicTopImg;
    @BindView(R.id.idl_srlayout_topic_top_joiner)
    SmokeRelativeLayout srlayoutTopJoiner;

    @Override
    public void bindItem(Object data) {
        bindData((TopicDetailsHeadImgData) data);
    }

    public TopicHeadImgViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.idl_item_rec_details_topic_top_img, parent, false));
        ButterKnife.bind(this, itemView);
        // widthPixels is in pixels; on a 1080px-wide screen the image is at least 1080px tall, a
        // square minimum.
        int width = parent.getContext().getResources().getDisplayMetrics().widthPixels;
        rimgTopicTopImg.setMinimumHeight(width);
    }

    public void bindData(TopicDetailsHeadImgData data) {
        // instanceof is false only for null, so null skips the joiner setup but then throws at
        // getImgUrl() below. showHeadImg checks for null before calling this.
        if (data instanceof TopicDetailsHeadImgData) {
            List<String> avatars = new ArrayList<>();
            // getJoiners() must not return null.
            for (int i = 0; i < data.getJoiners().size(); i++) {
                RespTopicDetails.Joiners joiners = data.getJoiners().get(i);
                avatars.add(joiners.headImage());
            }
            // An empty avatar list or a zero joiner count leaves the strip as it was. Animation is
            // turned off before the avatars are set.
            if (!avatars.isEmpty()) {
                srlayoutTopJoiner.setAnimated(false).setAvatars(avatars);
            }
            if (data.getJoinerNum() != 0) {
                srlayoutTopJoiner.setJoinCount(data.getJoinerNum());
            }
        }
        rimgTopicTopImg.loadImage(data.getImgUrl());
    }
}
