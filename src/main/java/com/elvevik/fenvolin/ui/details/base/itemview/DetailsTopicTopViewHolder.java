/*
 * Header row of the topic section. It shows the title from a DetailTopicTopData and, when the
 * header layout is tapped, logs an "interact_topic" stats event with the topic id and opens the
 * topic list. bindTopic stores the data that the click handler reads.
 */
package com.elvevik.fenvolin.ui.details.base.itemview;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.data.model.common.details.DetailTopicTopData;
import com.elvevik.fenvolin.ui.common.route.RouteHelper;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;

public class DetailsTopicTopViewHolder extends ItemListAdapter.ItemHolder<Object> {
    @BindView(R.id.idl_topic_top_layout)
    FrameLayout topicTopLayout;     //系列列表头部标题布局
    @BindView(R.id.topic_detail_title)
    TextView titleTV;

    /**
     * The last bound header data; it must be set by bindTopic before toTopicList runs.
     */
    DetailTopicTopData data;

    /**
     * Inflates the header without attaching it to the parent, then binds the annotated views and
     * click handler.
     */
    public DetailsTopicTopViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.idl_item_details_topic_top, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindItem(Object data) {
        // The cast assumes the adapter passes only DetailTopicTopData to this holder.
        bindTopic((DetailTopicTopData) data);
    }

    public void bindTopic(DetailTopicTopData data) {
        this.data = data;
        titleTV.setText(data.getTitle());
    }

    @OnClick(R.id.idl_topic_top_layout)
    void toTopicList() {
        IDLApplication.getInstance().getBusinessComponent().getStatsManager()
                .createEvent("interact_topic")
                .addParam("topicId", String.valueOf(data.getTopicId()))
                .commit();
        // openTopicList takes only the context; the topic id goes only into the stats event.
        RouteHelper.openTopicList(itemView.getContext());
    }
}
