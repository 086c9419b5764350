/*
 * Renders a topic footer row with a topic count, banner image, title and an outlined button. On a
 * button tap it logs a "post_bottom" stats event carrying the topic id, then opens the topic list.
 * bindItem casts the adapter's item to TopicFooterData. bindTopicData both fills the views and
 * keeps the data in topicData, which the click handler later reads for the id.
 */
package com.elvevik.fenvolin.ui.details.base.itemview;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.ui.common.route.RouteHelper;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;
import com.elvevik.fenvolin.ui.common.view.ResizeDraweeView;

public class DetailsTopicFooterViewHolder extends ItemListAdapter.ItemHolder<Object> {
    @BindView(R.id.topic_num_tv) TextView topicNumTV;
    @BindView(R.id.topic_foot_title) TextView titleTV;
    @BindView(R.id.topic_foot_img) ResizeDraweeView img;
    @BindView(R.id.topic_foot_btn) Button button;
    /**
     * Holds the last bound data. It is null until bindTopicData runs, so toTopicList depends on a
     * bind having happened first.
     */
    TopicFooterData topicData;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public void bindItem(Object data) {
        this.bindTopicData((TopicFooterData)data);
    }

    public DetailsTopicFooterViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.idl_item_details_topic_foot, parent, false));
        ButterKnife.bind(this, this.itemView);
    }

    public void bindTopicData(DetailsTopicFooterViewHolder.TopicFooterData data) {
        this.topicData = data;

        // The count is boxed into an explicit argument array, which formats the same as passing it
        // directly; a count of 5 puts 5 in place of %d.
        this.topicNumTV.setText(String.format("%d个话题", new Object[]{Integer.valueOf(data.getTopicNum())}));
        this.titleTV.setText(data.title);
        this.img.loadImage(data.getBanner());

        // Rebuilt on every bind as a 1-pixel outline with a transparent fill.
        GradientDrawable myGrad = new GradientDrawable();
        myGrad.setShape(GradientDrawable.RECTANGLE);
        myGrad.setStroke(1, Color.parseColor("#edc69c"));
        myGrad.setColor(Color.TRANSPARENT);
        this.button.setBackgroundDrawable(myGrad);
    }

    @OnClick({R.id.topic_foot_btn})
    public void toTopicList() {
        // The stats event is committed before navigation starts. Its topicId parameter is the int
        // id as text, so 42 becomes "42". A tap before any bind throws NullPointerException on
        // topicData.
        IDLApplication.getInstance().getBusinessComponent().getStatsManager().createEvent("post_bottom").addParam("topicId", String.valueOf(this.topicData.getTopicId())).commit();
        RouteHelper.openTopicList(this.itemView.getContext());
    }

    public static class TopicFooterData {
        private String banner;
        private String title;
        private int topicNum;
        /**
         * Not shown in any view; used only as the stats parameter in toTopicList.
         */
        private int topicId;

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        public String getBanner() {
            return this.banner;
        }

        public void setBanner(String footBanner) {
            this.banner = footBanner;
        }

        public String getTitle() {
            return this.title;
        }

        public void setTitle(String footTitle) {
            this.title = footTitle;
        }

        public int getTopicNum() {
            return this.topicNum;
        }

        public void setTopicNum(int topicNum) {
            this.topicNum = topicNum;
        }

        public int getTopicId() {
            return this.topicId;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }
    }
}
