/*
 * Adapts the home-feed response into a RecyclerView list with four row kinds: an optional
 * dismissible header that offers remaining activities, and article, review and activity cards. The
 * add method replaces the list with a fresh response and remove appends a further page, and both
 * call reParseItems before reading getIndexDatas. getItemViewType maps each entry to a view type
 * and createHolderForType builds the matching holder. Tapping a card logs an "info_click" stats
 * event and posts an ActivityInfo2 on the default EventBus. The type numbers 1, 2 and 3 used in
 * these events match the view types of the cards.
 */
package com.elvevik.fenvolin.ui.main.index;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.data.model.common.price.Price;
import com.elvevik.fenvolin.data.model.response.RespIndexGetIndexDatas;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemList;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;
import com.elvevik.fenvolin.ui.common.view.VectorDrawableTextView;
import com.elvevik.fenvolin.ui.common.view.PingceTextView;
import com.elvevik.fenvolin.ui.common.view.SpringView;
import com.elvevik.fenvolin.ui.common.view.WrapContentDraweeView;
import com.elvevik.fenvolin.ui.main.model.ActivityInfo2;
import com.elvevik.fenvolin.ui.main.model.InfoConstants;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class IndexAdapter extends ItemListAdapter implements ItemList {
    /**
     * Mixed list: an Integer at index 0 stands for the remaining-activities header, and every
     * other entry is a RespIndexGetIndexDatas.BaseItem whose getType picks its card.
     */
    private List<Object> items = new ArrayList<>();
    private RespIndexGetIndexDatas indexData;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolderForType(parent, viewType);
    }

    @Override
    public void add(Object data) {
        if (null != items) {
            items.clear();
        }
        // The cast throws ClassCastException for anything other than RespIndexGetIndexDatas.
        indexData = (RespIndexGetIndexDatas) data;
        indexData.reParseItems();
        items = indexData.getIndexDatas();
        // A non-zero activity count is inserted as an Integer at the front so that getItemViewType
        // reports view type 0 for it. For example, a count of 3 with 5 parsed items gives 6 rows,
        // with the header at position 0.
        if (indexData.getActiviyNum() != 0) {
            items.add(0, indexData.getActiviyNum());
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return null == items ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public void insert(Object data, int position) {

    }

    @Override
    public void remove(Object data) {
        // Appends the parsed items of the given response to the current list instead of removing
        // anything, so it works as a load-more step. A header Integer already at index 0 stays
        // where it is.
        if (null == items) {
            items = new ArrayList<>();
        }
        RespIndexGetIndexDatas nextData = (RespIndexGetIndexDatas) data;
        nextData.reParseItems();
        items.addAll(nextData.getIndexDatas());
        notifyDataSetChanged();
    }

    /**
     * Returns null for any view type other than 0 to 3, so items must only report types in that
     * range.
     */
    public ItemListAdapter.ItemHolder createHolderForType(ViewGroup parent, int viewType) {
        View view;
        ItemListAdapter.ItemHolder holder = null;
        switch (viewType) {
            case 0:
                // Inflating with a null root means the layout's own layout_ attributes are not
                // resolved against the parent. Only case 2 passes the parent with attach set to
                // false.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.idl_item_remain_activities, null);
                holder = new ItemRemainActivityHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.idl_item_rec_zixun_list, null);
                holder = new ItemIndexHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.idl_item_rec_main_pingce_list, parent, false);
                holder = new ItemPingCeHolder(view);
                break;
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.idl_item_rec_huodong_list, null);
                holder = new ItemHuoDongHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // A negative position is clamped to 0 instead of throwing, so position 0 must exist
        // whenever this is called with a negative value.
        if (position < 0) {
            position = 0;
        }
        return items.get(position) instanceof Integer ? 0 : ((RespIndexGetIndexDatas.BaseItem) items.get(position)).getType();
    }

    /**
     * Holder for the header row. It has no per-item data, so bindItem does nothing and both
     * listeners are wired once in the constructor.
     */
    public class ItemRemainActivityHolder extends ItemListAdapter.ItemHolder {
        @BindView(R.id.rlayout_index_remain_activities)
        RelativeLayout rlayoutRemainActivity;
        @BindView(R.id.btn_index_head_activity_close)
        Button btnClose;
        int dismissCount = 0;

        public ItemRemainActivityHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the header only if it is still at index 0. This keeps a repeated tap
                    // from deleting the first real card. notifyItemRemoved(0) lets the list
                    // animate the removal instead of doing a full rebind.
                    if (!items.isEmpty() && items.get(0) instanceof Integer) {
                        items.remove(0);
                        IndexAdapter.this.notifyItemRemoved(0);
                    }

                }
            });

            rlayoutRemainActivity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the header body only posts an InfoConstants event; whatever
                    // subscribes to it decides what happens next.
                    EventBus.getDefault().post(new InfoConstants());
                }
            });

        }

        @Override
        public void bindItem(Object data) { }

    }


    public class ItemHuoDongHolder extends ItemListAdapter.ItemHolder {
        @BindView(R.id.rimg_huodong_content)
        WrapContentDraweeView rimgHdContent;
        @BindView(R.id.tv_huodong_item_price)
        VectorDrawableTextView dtxtHdPrice;
        @BindView(R.id.tv_huodong_item_remaining)
        TextView txtHdLast;
        @BindView(R.id.tv_huodong_item_desc)
        TextView txtHdDesc;
        @BindView(R.id.tv_huodong_item_location_name)
        TextView txtHdLocation;
        @BindView(R.id.tv_huodong_item_time)
        TextView txtHdDate;
        /**
         * Set by bindActivity and read by the click listener, so a tap before the first bind is
         * ignored.
         */
        RespIndexGetIndexDatas.ActivityItem activityItem;

        @Override
        public void bindItem(Object data) {
            // This local shadows the field; the field is only assigned inside bindActivity.
            RespIndexGetIndexDatas.ActivityItem activityItem = (RespIndexGetIndexDatas.ActivityItem) data;
            bindActivity(activityItem);
        }

        public ItemHuoDongHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (activityItem != null) {
                        //统计
                        IDLApplication.getInstance().getBusinessComponent().getStatsManager().
                                createEvent("info_click").addParam("type", String.valueOf(3))
                                .addParam("detail_id", Long.toString(activityItem.getInfoId())).commit();
                        ActivityInfo2 activityInfo = new ActivityInfo2();
                        activityInfo.setType(3);
                        activityInfo.setInfoId(activityItem.getInfoId());
                        EventBus.getDefault().post(activityInfo);
                    }
                }
            });
        }

        public void bindActivity(RespIndexGetIndexDatas.ActivityItem activityItem) {
            this.activityItem = activityItem;
            rimgHdContent.loadImageWithRatio(activityItem.getImgUrl());
            if (null == activityItem.getPrice()) {
                // INVISIBLE rather than GONE keeps the price's space in the layout, so the card
                // does not shift when the price is missing.
                dtxtHdPrice.setVisibility(View.INVISIBLE);
            } else {
                dtxtHdPrice.setVisibility(View.VISIBLE);
                // The price string must hold a whole number; Long.parseLong throws
                // NumberFormatException otherwise.
                String ret = new Price(Long.parseLong(activityItem.getPrice())).getFullValue();
                dtxtHdPrice.setText(ret);
            }
            // Builds the remaining-stock line from the stock value placed between two fixed text
            // pieces.
            txtHdLast.setText(TextUtils.concat("还剩", (activityItem.getStock() + ""), "份"));
            // The title, location and time each fall back to a fixed placeholder text when they
            // are null or empty.
            if (!TextUtils.isEmpty(activityItem.getTitle())) {
                txtHdDesc.setText(activityItem.getTitle());
            } else {
                txtHdDesc.setText("活动");
            }
            if (!TextUtils.isEmpty(activityItem.getActivityLocation())) {
                txtHdLocation.setText(activityItem.getActivityLocation());
            } else {
                txtHdLocation.setText("杭州");
            }
            if (!TextUtils.isEmpty(activityItem.getActivityTime())) {
                txtHdDate.setText(TextUtils.concat(activityItem.getActivityTime()));
            } else {
                txtHdDate.setText("事件");
            }
        }
    }


    public class ItemPingCeHolder extends ItemListAdapter.ItemHolder {
        @BindView(R.id.rimg_pingce_content)
        WrapContentDraweeView rimgPcContent;
        @BindView(R.id.dtxt_pinge_item_read_num)
        TextView dtxtPcReadCount;
        @BindView(R.id.ptv_pingce_main_list_desc)
        PingceTextView ptvDesc;
        /**
         * Set by bindPingCe; the click listener ignores taps until it is set.
         */
        RespIndexGetIndexDatas.PingCeItem pingCeItem;

        public ItemPingCeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pingCeItem != null) {
                        //统计
                        IDLApplication.getInstance().getBusinessComponent().getStatsManager().
                                createEvent("info_click").addParam("type", String.valueOf(2))
                                .addParam("detail_id", Long.toString(pingCeItem.getInfoId())).commit();
                        ActivityInfo2 activityInfo = new ActivityInfo2();
                        activityInfo.setType(2);
                        activityInfo.setInfoId(pingCeItem.getInfoId());
                        EventBus.getDefault().post(activityInfo);
                    }
                }
            });
        }

        @Override
        public void bindItem(Object data) {
            RespIndexGetIndexDatas.PingCeItem pingCe = (RespIndexGetIndexDatas.PingCeItem) data;
            bindPingCe(pingCe);
        }

        public void bindPingCe(RespIndexGetIndexDatas.PingCeItem pingCeItem) {
            this.pingCeItem = pingCeItem;
            rimgPcContent.loadImageWithRatio(pingCeItem.getImgUrl());
            if (!TextUtils.isEmpty(pingCeItem.getTitle())) {
                ptvDesc.setDescription(pingCeItem.getDesc());
                ptvDesc.setText(pingCeItem.getTitle());
                // A line count of 0 means the text has not been laid out yet. In that case the
                // title width is measured directly against the space_270 dimension. For example, a
                // 200px title against a 270px line gives a ratio of 0.74, so the title is
                // centered; a 400px title gives 1.48 and is left-aligned.
                int lineCount = ptvDesc.getLineCount();
                if (lineCount == 0) {
                    Paint paint = ptvDesc.getPaint();
                    float txtWidth = paint.measureText(pingCeItem.getTitle());
                    float lineWidth = itemView.getContext().getResources().getDimension(R.dimen.space_270);
                    if ((txtWidth / lineWidth) <= 1) {
                        ptvDesc.setGravity(Gravity.CENTER);
                    } else {
                        ptvDesc.setGravity(Gravity.LEFT);
                    }
                } else if (lineCount == 1) {
                    ptvDesc.setGravity(Gravity.CENTER);
                } else {
                    ptvDesc.setGravity(Gravity.LEFT);
                }
            } else {
                // With an empty title, a fixed placeholder fills both the text and the
                // description, and it is centered.
                ptvDesc.setText("评测");
                ptvDesc.setDescription("评测");
                ptvDesc.setGravity(Gravity.CENTER);
            }
            // The %d format needs an integral read count and uses the default locale.
            dtxtPcReadCount.setText(String.format("%d", pingCeItem.getReadNum()));
        }

    }


    public class ItemIndexHolder extends ItemListAdapter.ItemHolder {

        @BindView(R.id.wimg_index_content)
        WrapContentDraweeView rimgContent;
        @BindView(R.id.stxt_index_title)
        SpringView stxtTitle;
        @BindView(R.id.txt_index_desc)
        TextView txtDesc;
        @BindView(R.id.txt_index_read_num)
        TextView txtReadNum;
        @BindView(R.id.txt_index_label)
        TextView txtLabel;
        RespIndexGetIndexDatas.IdeaItem ideaItem;

        public ItemIndexHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ideaItem != null) {
                        //统计
                        IDLApplication.getInstance().getBusinessComponent().getStatsManager().
                                createEvent("info_click").addParam("type", String.valueOf(1))
                                .addParam("detail_id", Long.toString(ideaItem.getInfoId())).commit();
                        ActivityInfo2 activityInfo = new ActivityInfo2();
                        activityInfo.setType(1);
                        activityInfo.setInfoId(ideaItem.getInfoId());
                        EventBus.getDefault().post(activityInfo);
                    }
                }
            });

        }

        @Override
        public void bindItem(Object data) {
            RespIndexGetIndexDatas.IdeaItem idea = (RespIndexGetIndexDatas.IdeaItem) data;
            bindIdea(idea);
        }

        public void bindIdea(RespIndexGetIndexDatas.IdeaItem ideaItem) {
            this.ideaItem = ideaItem;
            rimgContent.loadImageWithRatio(ideaItem.getImgUrl());
            stxtTitle.setText(ideaItem.getTitle());
            txtDesc.setText(ideaItem.getDesc());
            // With no labels the label view is removed from the layout entirely, using GONE.
            if (ideaItem.getLabels() == null || ideaItem.getLabels().size() == 0) {
                txtLabel.setVisibility(View.GONE);
            } else {
                if (ideaItem.getLabels().size() != 0) {
                    txtLabel.setVisibility(View.VISIBLE);
                    // Only the first label is shown and coloured.
                    String labelString = ideaItem.getLabels().get(0);
                    txtLabel.setText(ideaItem.getLabels().get(0));
                    GradientDrawable drawable = null;
                    // A label that matches no case keeps this default colour, which is the same as
                    // the first case.
                    int backColor = Color.argb(255, 158, 172, 227);
                    switch (labelString) {
                        case "备用":
                            backColor = Color.argb(255, 158, 172, 227);
                            break;
                        case "好吃":
                            backColor = Color.argb(255, 247, 195, 43);
                            break;
                        case "时尚":
                            backColor = Color.argb(255, 255, 153, 85);
                            break;
                        case "好玩":
                            backColor = Color.argb(255, 77, 179, 220);
                            break;
                        case "好用":
                            backColor = Color.argb(255, 135, 216, 207);
                            break;
                        case "好住":
                            backColor = Color.argb(255, 206, 147, 84);
                            break;

                    }
                    // A new drawable is built on each bind, so recycled holders never share a
                    // drawable whose colour another row changed.
                    drawable = new GradientDrawable();
                    drawable.setShape(GradientDrawable.RECTANGLE);
                    drawable.setCornerRadius(txtLabel.getContext().getResources().getDimensionPixelSize(R.dimen.space_2));
                    drawable.setColor(backColor);
                    txtLabel.setBackgroundDrawable(drawable);
                }
            }
            txtReadNum.setText(String.format("%d", ideaItem.getReadNum()));
        }
    }
}
