/*
 * Renders a list row with a topic count, a banner image, a title and an outlined button, plus two
 * tabs whose text colour and underline mark which one is selected. bindItem casts the adapter's
 * Object item to TopicBottomData and hands it to bindTopic, which fills the views that ButterKnife
 * bound in the constructor. The tab handlers change only this row's look and post no event. The
 * button opens the topic list through RouteHelper.
 */
package com.elvevik.fenvolin.ui.details.base.itemview;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.route.RouteHelper;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;
import com.elvevik.fenvolin.ui.common.view.ResizeDraweeView;

public class DetailTopicBottomViewHolder extends ItemListAdapter.ItemHolder<Object> {
    @BindView(R.id.topic_click_hot) LinearLayout clickHot;
    @BindView(R.id.topic_tab1) TextView tab1TV;
    @BindView(R.id.topic_hot_underline) View hotUnderLine;
    @BindView(R.id.topic_click_new) LinearLayout clickNew;
    @BindView(R.id.topic_tab2) TextView tab2TV;
    @BindView(R.id.topic_new_underline) View newUnderline;
    @BindView(R.id.topic_num_tv) TextView topicNumTV;
    @BindView(R.id.topic_foot_title) TextView titleTV;
    @BindView(R.id.topic_foot_img) ResizeDraweeView img;
    @BindView(R.id.topic_foot_btn) Button button;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public void bindItem(Object data) {
        // The cast throws ClassCastException if the adapter passes any other item type, so this
        // holder must only receive TopicBottomData rows.
        bindTopic((TopicBottomData) data);
    }

    public DetailTopicBottomViewHolder(ViewGroup parent) {
        // attachToRoot is false so the adapter, not the inflater, adds the row to the parent.
        // ButterKnife.bind must follow so the @BindView fields are set before any bind call
        // reaches them.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.idl_item_details_topic_bottom, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void bindTopic(TopicBottomData data) {
        // A count of 3 puts 3 in place of %d. String.format uses the default locale to render the
        // digits.
        topicNumTV.setText(String.format("%d个话题", data.getTopicNum()));
        titleTV.setText(data.title);
        img.loadImage(data.getBanner());
        // A fresh drawable is built on each bind: a 1-pixel outline with a transparent fill, so
        // only the border shows around the button.
        GradientDrawable myGrad = new GradientDrawable();
        myGrad.setShape(GradientDrawable.RECTANGLE);
        myGrad.setStroke(1, Color.parseColor("#edc69c"));
        myGrad.setColor(Color.TRANSPARENT);
        button.setBackgroundDrawable(myGrad);
    }

    @OnClick(R.id.topic_foot_btn)
    public void toTopicList() {
        RouteHelper.openTopicList(itemView.getContext());
    }

    @OnClick(R.id.topic_click_hot)
    public void clickHotPost() {
        // The guard makes a tap on the already selected tab do nothing. Otherwise this tab gets
        // black text and a visible underline, and the other tab takes the inactive colour with its
        // underline set INVISIBLE, which keeps its layout space.
        if (hotUnderLine.getVisibility() != View.VISIBLE) {
            tab1TV.setTextColor(Color.BLACK);
            hotUnderLine.setVisibility(View.VISIBLE);
            tab2TV.setTextColor(Color.parseColor("#979797"));
            newUnderline.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.topic_click_new)
    public void clickNewPostTab() {
        // Mirror of clickHotPost with the roles swapped. Selection state lives only in the
        // underline visibility that this check reads.
        if (newUnderline.getVisibility() != View.VISIBLE) {
            tab1TV.setTextColor(Color.parseColor("#979797"));
            hotUnderLine.setVisibility(View.INVISIBLE);
            tab2TV.setTextColor(Color.BLACK);
            newUnderline.setVisibility(View.VISIBLE);
        }
    }

    public static class TopicBottomData {
        private String banner;
        private String title;
        private int topicNum;

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String footBanner) {
            this.banner = footBanner;
        }

        public void setTitle(String footTitle) {
            this.title = footTitle;
        }

        public int getTopicNum() {
            return topicNum;
        }

        public void setTopicNum(int topicNum) {
            this.topicNum = topicNum;
        }
    }
}
