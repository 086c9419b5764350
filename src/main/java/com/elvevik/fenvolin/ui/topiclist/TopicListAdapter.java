/*
 * Shows topics from a list it shares with TopicListActivity, using a single row type. Each
 * DefalutViewHolder binds its views with ButterKnife when it is built. bind stores the topic and
 * fills the title, image and joiner avatars. A tap on the row then uses the stored topic to open
 * its detail page through RouteHelper.
 */
package com.elvevik.fenvolin.ui.topiclist;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.data.model.response.RespTopicList;
import com.elvevik.fenvolin.ui.common.route.RouteHelper;
import com.elvevik.fenvolin.ui.common.view.ResizeDraweeView;
import com.elvevik.fenvolin.ui.common.view.SmokeRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class TopicListAdapter extends RecyclerView.Adapter {
    /**
     * The constructor replaces this with the caller's list, so later edits the caller makes are
     * what getItemCount and binding see.
     */
    private List<RespTopicList.TopicItem> topicItems = new ArrayList<>();

    public TopicListAdapter(List<RespTopicList.TopicItem> topicItems) {
        this.topicItems = topicItems;
    }

    @Override
    public DefalutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false gives the row the parent's layout params without
        // attaching it; RecyclerView attaches it itself.
        DefalutViewHolder holder = new DefalutViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.idl_item_rec_topic, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only DefalutViewHolder.
        bindViewHolder((DefalutViewHolder) holder, position);
    }

    public void bindViewHolder(DefalutViewHolder holder, int position) {
        holder.bind(topicItems.get(position), position);
    }

    @Override
    public int getItemCount() {
        return topicItems.size();
    }

    static class DefalutViewHolder extends RecyclerView.ViewHolder {
        /**
         * Null until bind runs, and toTopicDetail does nothing while it is null.
         */
        private RespTopicList.TopicItem topicItem;
        @BindView(R.id.topic_title)
        TextView topicTitle;

        @BindView(R.id.topic_image)
        ResizeDraweeView topicImage;

        @BindView(R.id.topic_join_status)
        SmokeRelativeLayout topicJoinStatus;

        public DefalutViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.topic_item)
        public void toTopicDetail() {
            if (topicItem != null) {
                // The numeric topicId is passed on as a string.
                RouteHelper.startTopicDetail(itemView.getContext(), String.valueOf(topicItem.topicId));
            }
        }

        public void bind(RespTopicList.TopicItem topicItem, int position) {
            this.topicItem = topicItem;
            //imageview 设置
            List<String> avatarsUrl = new ArrayList<>();
            // Collects each joiner's headImage in joiner order for the avatar row.
            for (RespTopicList.TopicJoiner avatar: this.topicItem.joiners) {
                avatarsUrl.add(avatar.headImage);
            }
            topicTitle.setText(this.topicItem.title);
            topicImage.loadImage(this.topicItem.imgUrl);
            //smoke
            topicJoinStatus.setAnimated(true);
            topicJoinStatus.setAvatars(avatarsUrl);
            // The join count is set only when it is above zero.
            if (this.topicItem != null && this.topicItem.joinerNum > 0) {
                topicJoinStatus.setJoinCount(topicItem.joinerNum);
            }

        }
    }
}
