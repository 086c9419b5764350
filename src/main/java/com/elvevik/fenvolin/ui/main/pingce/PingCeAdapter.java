/*
 * Backs a RecyclerView with the index items of RespPingCeGetPingCeDatas responses. add swaps in a
 * fresh page, remove appends a further page, and both redraw the whole list. onCreateViewHolder
 * builds ItemPingCeHolder rows, whose bindItem fills the image, title, description and read count
 * and picks the title's gravity from its line count. A row click records a stats event and posts
 * an ActivityInfo2 carrying the item's id on the default EventBus.
 */
package com.elvevik.fenvolin.ui.main.pingce;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.data.model.response.RespPingCeGetPingCeDatas;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemList;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;
import com.elvevik.fenvolin.ui.common.view.PingceTextView;
import com.elvevik.fenvolin.ui.common.view.WrapContentDraweeView;
import com.elvevik.fenvolin.ui.main.model.ActivityInfo2;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PingCeAdapter extends ItemListAdapter implements ItemList {

    /**
     * Can be null after add receives a response without index items, so every reader except
     * getPingCeItem checks for null first.
     */
    private List<RespPingCeGetPingCeDatas.PingCeItem> items;

    public PingCeAdapter(){
        items = new ArrayList<>();
    }

    /**
     * Replaces the whole list with the response's index items rather than appending. A null result
     * leaves the list null, which getItemCount treats as zero.
     */
    @Override
    public void add(Object data) {
        this.items = ((RespPingCeGetPingCeDatas) data).getIndexDatas();
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return items!=null?items.size():0;
    }

    /**
     * Expects a position below getItemCount; it reads the list directly, with no null or range
     * check.
     */
    public RespPingCeGetPingCeDatas.PingCeItem getPingCeItem(int position) {
        return items.get(position);
    }

    /**
     * Passes straight to the base class, so all rows share one view type and one holder class.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Appends the response's items to the current list and creates the list first if add left it
     * null. A null index list in the response appends nothing.
     */
    @Override
    public void remove(Object data) {
        if(items == null){
            items =new ArrayList<>();
        }
        List<RespPingCeGetPingCeDatas.PingCeItem> more = ((RespPingCeGetPingCeDatas) data).getIndexDatas();
        if(more != null){
            items.addAll(more);
        }
        notifyDataSetChanged();
    }

    /**
     * Left empty, so single-position inserts do not change the list or notify the adapter.
     */
    @Override
    public void insert(Object data, int position) {
        // do nothing
    }

    /**
     * Each row is inflated from idl_item_rec_pingce_list and bound by ButterKnife in the holder's
     * constructor.
     */
    public ItemPingCeHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.idl_item_rec_pingce_list, null);
        return new ItemPingCeHolder(view);
    }


    /**
     * Lets the ItemListAdapter base class fetch the row data it hands to ItemHolder.bindItem.
     */
    @Override
    public Object getItem(int position){
        return getPingCeItem(position);
    }

    @Override
    public ItemListAdapter.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * The holder keeps the last bound item so its click listener, set once at creation, always
     * reports the row's current data after recycling.
     */
    public class ItemPingCeHolder extends ItemHolder{

        /**
         * Stays null until the first bindItem call.
         */
        RespPingCeGetPingCeDatas.PingCeItem item;
        @BindView(R.id.rimg_pingce_content)
        public WrapContentDraweeView rimgPcContent;
        @BindView(R.id.ptv_pingce_list_desc)
        PingceTextView ptvDesc;
        @BindView(R.id.dtxt_pinge_item_read_num)
        public TextView dtxtPcReadCount;

        public ItemPingCeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A click before any bind does nothing. Otherwise the stats event goes out
                    // first, then the event for the item's id.
                    if(item != null) {
                        IDLApplication.getInstance().getBusinessComponent().getStatsManager().createEvent("test_click")
                                .addParam("infoId", Long.toString(item.getInfoId()))
                                .commit();
                        ActivityInfo2 event = new ActivityInfo2();
                        // Type 2 is set as given, together with the item's info id, for whatever
                        // subscriber handles ActivityInfo2.
                        event.setType(2);
                        event.setInfoId(item.getInfoId());
                        EventBus.getDefault().post(event);
                    }
                }
            });
        }

        /**
         * Casts the generic data from the base adapter to this row's item type and delegates.
         */
        @Override
        public void bindItem(Object data) {
            bindItem((RespPingCeGetPingCeDatas.PingCeItem) data);
        }

        public void bindItem(RespPingCeGetPingCeDatas.PingCeItem data) {
            item = data;
            rimgPcContent.loadImageWithRatio(data.getImgUrl());
            // Only a non-empty title shows the item's own text; a null or empty title falls
            // through to fixed placeholder text.
            if(!TextUtils.isEmpty(data.getTitle())) {
                ptvDesc.setDescription(data.getDesc());
                ptvDesc.setText(data.getTitle());
                // A recycled view that is already laid out reports its real line count; a fresh
                // view reports 0 and takes the estimate below.
                int lineCount = ptvDesc.getLineCount();
                if(lineCount == 0){
                    // Not laid out yet: estimate the line count from the measured text width
                    Paint paint = ptvDesc.getPaint();
                    float width = paint.measureText(data.getTitle());
                    float limitWitdth = itemView.getContext().getResources().getDimension(R.dimen.space_270);
                    // The ratio stands for the number of lines the title would need. For example,
                    // a 200 px title against a 270 px limit gives 0.74 and centres; 400 px gives
                    // 1.48 and aligns left.
                    float proportion = width / limitWitdth;
                    if(proportion <= 1){
                        ptvDesc.setGravity(Gravity.CENTER);
                    } else {
                        ptvDesc.setGravity(Gravity.LEFT);
                    }
                } else if(lineCount == 1){
                    ptvDesc.setGravity(Gravity.CENTER);
                } else {
                    ptvDesc.setGravity(Gravity.LEFT);
                }

            } else {
                // The same fixed text fills both title and description and is always centred.
                ptvDesc.setText("评测");
                ptvDesc.setDescription("评测");
                ptvDesc.setGravity(Gravity.CENTER);
            }
            // The read count is printed as a plain decimal integer.
            dtxtPcReadCount.setText(String.format("%d", data.getReadNum()));

        }
    }

}
