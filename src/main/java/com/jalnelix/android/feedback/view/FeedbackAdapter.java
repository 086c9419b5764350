/*
 * Shows a feedback conversation in a RecyclerView, choosing each row's layout from the item's
 * roleType: 0 inflates the outgoing (user) layout and 1 the incoming (support) layout. Items live
 * in the adapter's own list. setItem and setItems replace it with a full refresh, while addItem
 * appends and prependItems inserts at the top, each with a matching insert notification. Binding
 * shows formatTime only when it is non-empty, sets the content, and loads the avatar through
 * FeedbackManager.
 */
package com.jalnelix.android.feedback.view;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnelix.android.feedback.FeedbackManager;
import com.jalnelix.android.feedback.R;
import com.jalnelix.android.feedback.vap.model.FeedbackItem;
import com.qualator.wdimage.imagelib.view.WdImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题详情适配器
 * 
 *
 */
public class FeedbackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are compared with FeedbackItem.roleType. Any other roleType gets an empty holder from
     * onCreateViewHolder and is skipped in onBindViewHolder.
     */
    private static final int MSG_TYPE_OUTGOING = 0;
    private static final int MSG_TYPE_INCOMING = 1;

    /**
     * FeedbackItem列表
     */
    private List<FeedbackItem> items = new ArrayList<>();

    /**
     * 设置第一个问题
     * 
     * @param item 第一个问题
     */
    public void setItem(FeedbackItem item) {
        items.clear();
        items.add(item);
        notifyDataSetChanged();
    }

    /**
     * 设置问题列表
     *
     * @param items 问题列表
     */
    public void setItems(List<FeedbackItem> items) {
        this.items.clear();
        // Elements are copied into the adapter's own list, so later edits to the caller's list are
        // not seen; a null list makes addAll throw NullPointerException.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * 添加一条新信息
     * 
     * @param itemInfo 新信息
     */
    public void addItem(FeedbackItem itemInfo) {
        items.add(itemInfo);
        // Only the new last position is announced, so existing rows are not rebound.
        notifyItemInserted(items.size() - 1);
    }

    /**
     * 在列表头部插入信息列表
     * 
     * @param moreItems 插入的信息列表
     */
    public void prependItems(List<FeedbackItem> moreItems) {
        this.items.addAll(0, moreItems);
        // Existing rows shift down by the inserted count: prepending 3 items in front of 10 puts
        // the new ones at 0-2 and the old ones at 3-12.
        notifyItemRangeInserted(0, moreItems.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        FeedbackItemViewHolder viewHolder = null;
        // viewType comes from getItemViewType, which is the item's roleType.
        if (viewType == MSG_TYPE_OUTGOING) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wdfeedback_message_outgoing, parent, false);
            viewHolder = new FeedbackItemViewHolder(view);
        } else if(viewType == MSG_TYPE_INCOMING){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wdfeedback_message_incoming, parent, false);
            viewHolder = new FeedbackItemViewHolder(view);
        } else {
            // A plain View has no ids, so the holder's avatar, time and content fields all end up
            // null for this placeholder.
            view = new View(parent.getContext());
            view.setVisibility(View.GONE);
            viewHolder = new FeedbackItemViewHolder(view);
        }
        // An empty, hidden view for any view type other than the two constants.
        return viewHolder;
    }

    @SuppressWarnings("all")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }

        // The type is recomputed from the item at this position, matching the choice made in
        // onCreateViewHolder.
        int itemViewType = getItemViewType(position);
        if (itemViewType == MSG_TYPE_OUTGOING) { //用户的消息
            try{
                FeedbackItem item = items.get(position);

                FeedbackItemViewHolder itemviewHolder = (FeedbackItemViewHolder) holder;
                // Rows without a formatted time hide the time view so it takes no space.
                if (!TextUtils.isEmpty(item.formatTime)) {
                    itemviewHolder.timeView.setVisibility(View.VISIBLE);
                    itemviewHolder.timeView.setText(item.formatTime);
                } else {
                    itemviewHolder.timeView.setVisibility(View.GONE);
                }
                itemviewHolder.contentView.setText(item.content);
                //用户的头像(有配置地址时才加载)
                boolean hasLogoUrl = FeedbackManager.getInstance().hasLogoUrl();
                // Without a configured URL the avatar view is left as it is.
                if(hasLogoUrl){
                    String logoUrl = FeedbackManager.getInstance().getLogoUrl();
                    itemviewHolder.avatarView.load(logoUrl);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }else if(itemViewType == MSG_TYPE_INCOMING){ //客服的消息
            try{
                FeedbackItem item = items.get(position);

                FeedbackItemViewHolder itemviewHolder = (FeedbackItemViewHolder) holder;
                if (!TextUtils.isEmpty(item.formatTime)) {
                    itemviewHolder.timeView.setVisibility(View.VISIBLE);
                    itemviewHolder.timeView.setText(item.formatTime);
                } else {
                    itemviewHolder.timeView.setVisibility(View.GONE);
                }
                itemviewHolder.contentView.setText(item.content);
                //客服端头像
                itemviewHolder.avatarView.loadResource(FeedbackManager.getInstance().getLogoRes(holder.itemView.getContext()));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // roleType is used directly as the view type; any value other than MSG_TYPE_OUTGOING or
        // MSG_TYPE_INCOMING gets an empty holder.
        return items.get(position).roleType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Looks up the avatar, time and content views by id once per holder, so binding reuses them.
     */
    public final static class FeedbackItemViewHolder extends RecyclerView.ViewHolder {

        WdImageView avatarView;
        TextView timeView, contentView;

        public FeedbackItemViewHolder(View itemView) {
            super(itemView);
            avatarView = (WdImageView) itemView.findViewById(R.id.wdfeedback_item_img);
            timeView = (TextView) itemView.findViewById(R.id.wdfeedback_item_time);
            contentView = (TextView) itemView.findViewById(R.id.wdfeedback_item_content);
        }
    }
}
