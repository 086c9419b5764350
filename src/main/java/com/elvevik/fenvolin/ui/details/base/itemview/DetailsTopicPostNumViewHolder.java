/*
 * Binds one list row that shows a post count and a pair of "hot"/"new" tabs. Binding stores the
 * count data and shows the count label only when it is positive. Tapping a tab restyles both tabs
 * and posts a PostTabChangeEvent carrying "HOT" or "NEW" on the default EventBus. Which tab is
 * selected is read from the underline views' visibility, so the styling and the event logic share
 * that state.
 */
package com.elvevik.fenvolin.ui.details.base.itemview;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.data.model.common.details.DetailsPostNumData;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;
import com.elvevik.fenvolin.ui.details.base.event.PostTabChangeEvent;

import org.greenrobot.eventbus.EventBus;

public class DetailsTopicPostNumViewHolder extends ItemListAdapter.ItemHolder<Object> {
    @BindView(R.id.topic_tab1) TextView tab1TV;
    @BindView(R.id.topic_hot_underline) View hotUnderLine;
    @BindView(R.id.topic_click_hot) LinearLayout clickHot;
    @BindView(R.id.topic_post_num) TextView postNumTV;
    @BindView(R.id.topic_tab2) TextView tab2TV;
    @BindView(R.id.topic_new_underline) View newUnderline;
    @BindView(R.id.topic_click_new) LinearLayout clickNew;
    DetailsPostNumData postNumData;
    int totalNum;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public void bindItem(Object data) {
        // The item must be a DetailsPostNumData; any other type throws ClassCastException here.
        this.bindPostNum((DetailsPostNumData) data);
    }

    public DetailsTopicPostNumViewHolder(ViewGroup parent) {
        // Passing false leaves attaching the row to the caller; ButterKnife.bind must follow super
        // so itemView exists and the fields are set before any bind or click.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.idl_item_topic_post_tab, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void bindPostNum(DetailsPostNumData data) {
        this.postNumData = data;
        this.totalNum = data.getTotalNum();
        // A total of 12 shows "(12条)"; zero or a negative total hides the label with GONE, so it
        // takes no space.
        if (data.getTotalNum() > 0) {
            postNumTV.setText(String.format("(%d条)", new Object[]{Integer.valueOf(data.getTotalNum())}));
            postNumTV.setVisibility(View.VISIBLE);
        } else {
            postNumTV.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.topic_click_hot})
    public void clickHotPost() {
        // The "HOT" event is built only when the tab actually changes, so a tap on the selected
        // tab sends nothing.
        if (this.hotUnderLine.getVisibility() != View.VISIBLE) {
            // The chosen tab turns black with a visible underline; the other goes grey with an
            // INVISIBLE underline, which keeps its space so the row does not shift.
            tab1TV.setTextColor(Color.BLACK);
            hotUnderLine.setVisibility(View.VISIBLE);
            tab2TV.setTextColor(Color.parseColor("#979797"));
            newUnderline.setVisibility(View.INVISIBLE);
            PostTabChangeEvent event = new PostTabChangeEvent("HOT");
            EventBus.getDefault().post(event);
        }

    }

    @OnClick({R.id.topic_click_new})
    public void clickNewPostTab() {
        // This mirrors the hot tab, so tapping NEW while it is already selected posts nothing.
        if (newUnderline.getVisibility() != View.VISIBLE) {
            tab1TV.setTextColor(Color.parseColor("#979797"));
            hotUnderLine.setVisibility(View.INVISIBLE);
            tab2TV.setTextColor(Color.BLACK);
            newUnderline.setVisibility(View.VISIBLE);
            PostTabChangeEvent event = new PostTabChangeEvent("NEW");
            EventBus.getDefault().post(event);
        }

    }
}
