/*
 * A RecyclerView adapter, not an MVP presenter, that shows a list of CityItem rows. Each row is a
 * single TextView built in code, with the item's drawable resource on its left and its name as
 * text. setItems replaces the whole list and redraws everything. A tap is passed to the listener
 * with the holder's current adapter position.
 */
package com.elvevik.fenvolin.ui.main.huodong;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The city list of CityDialog: one row per city, its image beside its name. A tap is reported
 * with the row's position.
 */
public class CityPresenter extends RecyclerView.Adapter<CityPresenter.CityViewHolder> {

    private List<CityItem> items = new ArrayList<>();
    private CityItemClickListener listener;

    public void setItems(List<CityItem> items) {
        // The list is kept by reference, not copied; null is accepted and counts as empty.
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(CityItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CityViewHolder holder, int position) {
        CityItem item = items.get(position);
        holder.nameView.setText(item.name);
        // imgRes is a drawable resource id shown at the left; 0 shows no image.
        holder.nameView.setCompoundDrawablesWithIntrinsicBounds(item.imgRes, 0, 0, 0);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at tap time, so it stays correct after items move; it
                    // can be NO_POSITION while the row is being removed.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class CityItem {
        public String name;
        public int imgRes;

        public CityItem(String name, int imgRes) {
            this.name = name;
            this.imgRes = imgRes;
        }
    }

    public interface CityItemClickListener {
        void onItemClick(View view, int position);
    }

    static class CityViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        CityViewHolder(TextView itemView) {
            super(itemView);
            nameView = itemView;
        }
    }
}
