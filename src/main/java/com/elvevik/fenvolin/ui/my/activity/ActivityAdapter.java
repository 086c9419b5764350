/*
 * Adapts a list of registered-activity beans into rows of the activity list. onCreateViewHolder
 * and onBindViewHolder forward to createHolder and bindHolder. Each holder fills in its image,
 * title, time range, ticket count and a status label. A tap on the row reaches the
 * ItemClickListener with the bean's activity id, contract id and ticket status. The adapter keeps
 * the list it is given rather than a copy, so the owner edits that same list and then calls a
 * notify method.
 */
package com.elvevik.fenvolin.ui.my.activity;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.data.model.response.RespActivityList;
import com.elvevik.fenvolin.ui.common.view.ResizeDraweeView;

import java.util.List;

public class ActivityAdapter extends RecyclerView.Adapter<ActivityAdapter.ActivityViewHolder> {
    /**
     * Same list reference the constructor received; its size is what getItemCount reports.
     */
    List<RespActivityList.RegistedActivityDOBean> items;
    /**
     * Copied into each holder when the holder is created, so it must be set before the first
     * holder exists; changing it later does not reach holders already made.
     */
    ItemClickListener listener;

    @Override
    public void onBindViewHolder(ActivityViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public interface ItemClickListener {
        /**
         * 点击了某个活动列表项
         *
         * @param activityId   活动id
         * @param contractId   合同id
         * @param ticketStatus 门票状态
         */
        void onItemClick(long activityId, String contractId, long ticketStatus);
    }

    @Override
    public ActivityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Binds one row and turns a row tap into an ItemClickListener call. The bean is kept in item
     * so that a tap reports whichever bean this recycled holder shows now.
     */
    static class ActivityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ItemClickListener listener;

        private RespActivityList.RegistedActivityDOBean item;//每一项结合体
        private int position;

        private ResizeDraweeView imageView;//活动背景
        private TextView titleTxt;//活动标题
        private TextView durationTxt;//纯文字描述，如活动日程时间等
        private TextView labelTxt;//活动批注，如：未参加，未支付等。
        private TextView ticketCountTxt;

        public ActivityViewHolder setItemClickListener(ItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        ActivityViewHolder(View itemView) {
            super(itemView);

            imageView = (ResizeDraweeView) itemView.findViewById(R.id.activity_img);
            titleTxt = (TextView) itemView.findViewById(R.id.title_txt);
            durationTxt = (TextView) itemView.findViewById(R.id.duration_txt);
            labelTxt = (TextView) itemView.findViewById(R.id.label_txt);
            ticketCountTxt = (TextView) itemView.findViewById(R.id.ticket_count_txt);

            // The holder is its own click handler for the whole row.
            itemView.setOnClickListener(this);
        }

        public void bind(RespActivityList.RegistedActivityDOBean bean, int pos) {
            this.item = bean;
            this.position = pos;

            imageView.loadImage(bean.activityImg());
            titleTxt.setText(bean.title());
            // For example, a start of "09:00" and an end of "17:00" show as "09:00-17:00".
            durationTxt.setText(bean.startTime() + "-" + bean.endTime());
            ticketCountTxt.setText(bean.amount() + "张门票");

            // Reset on every bind because a recycled holder may still be GONE from an earlier bean
            // whose status was unknown.
            labelTxt.setVisibility(View.VISIBLE);
            switch (bean.ticketStatus()) {
                case 1:
                    labelTxt.setText(R.string.not_pay);
                    labelTxt.setBackgroundDrawable(labelTxt.getContext().getResources().getDrawable(R.drawable.idl_bg_activity_not_pay));
                    break;
                case 2:
                    labelTxt.setText(R.string.not_attend);
                    labelTxt.setBackgroundDrawable(labelTxt.getContext().getResources().getDrawable(R.drawable.idl_bg_activity_label_not_attend));
                    break;
                // Statuses 3 and 5 both read as attended.
                case 3:
                case 5:
                    labelTxt.setText(R.string.has_attend);
                    labelTxt.setBackgroundDrawable(labelTxt.getContext().getResources().getDrawable(R.drawable.idl_bg_activity_label_has_attended));
                    break;
                case 4:
                    // Status 4 shows the invalid text on the attended background.
                    labelTxt.setText(R.string.invalid);
                    labelTxt.setBackgroundDrawable(labelTxt.getContext().getResources().getDrawable(R.drawable.idl_bg_activity_label_has_attended));
                    break;
                // Any other status, for example 0, hides the label.
                default:
                    labelTxt.setVisibility(View.GONE);
                    break;
            }
        }

        @Override
        public void onClick(View v) {
            // Only a view whose id is activity_item_view triggers the callback, so the tapped
            // itemView must carry that id. With a null listener, taps are ignored.
            switch (v.getId()) {
                case R.id.activity_item_view:
                    if (listener != null) {
                        listener.onItemClick(item.activityId(), item.mainContractId(), item.ticketStatus());
                    }
                    break;
            }
        }
    }

    public ActivityAdapter(List<RespActivityList.RegistedActivityDOBean> items) {
        this.items = items;
    }

    public ActivityAdapter setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Inflates without attaching (false) because the RecyclerView adds the row itself, while
     * parent still supplies the layout params.
     */
    public ActivityViewHolder createHolder(ViewGroup parent, int viewType) {
        ActivityViewHolder holder = new ActivityViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.idl_item_rec_activity, parent, false));
        holder.setItemClickListener(listener);
        return holder;
    }

    public void bindHolder(ActivityViewHolder holder, int position) {
        // position indexes items directly, so it must be below getItemCount.
        holder.bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
