/*
 * Feeds a list of album entries into a RecyclerView, inflating one album row per entry and passing
 * row clicks out through a single optional listener. The adapter makes itself the click callback
 * of each holder it creates, so a click travels from holder to adapter to whatever was set with
 * setOnAlbumClickListener. setAlbumItems replaces the list and redraws all rows.
 */
package com.elvevik.fenvolin.ui.common.imageselector.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.imageselector.data.AlbumItemData;

import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumViewHolder> implements AlbumViewHolder.OnAlbumClickListener{
    List<AlbumItemData> albumItems;
    AlbumViewHolder.OnAlbumClickListener listener;
    public void setAlbumItems(List<AlbumItemData> albumItemDataList){
        // Keeps the caller's list by reference, not a copy; null is accepted and shows zero rows
        // through getItemCount.
        albumItems = albumItemDataList;
        notifyDataSetChanged();
    }
    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.lg_item_album, null);
        AlbumViewHolder vh = new AlbumViewHolder(view);
        // Routing through the adapter lets the outer listener be set or swapped after holders
        // already exist.
        vh.setListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder holder, int position) {
        holder.bind(albumItems.get(position));
    }

    @Override
    public int getItemCount() {
        return albumItems == null ? 0: albumItems.size();
    }

    @Override
    public void onAlbumClick(AlbumItemData data) {
        // Clicks that happen before a listener is set are dropped.
        if(listener != null){
            listener.onAlbumClick(data);
        }
    }

    public void setOnAlbumClickListener(AlbumViewHolder.OnAlbumClickListener callback){
        listener = callback;
    }
}
