/*
 * Shows one album row in a list: bind stores the album, loads its cover from a local file path and
 * shows its name with its image count. A click on the row passes the last bound album to the
 * listener given through setListener.
 */
package com.elvevik.fenvolin.ui.common.imageselector.adapter;

import android.net.Uri;
import java.io.File;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.imageselector.data.AlbumItemData;
import com.elvevik.fenvolin.ui.common.view.ResizeDraweeView;

public class AlbumViewHolder extends RecyclerView.ViewHolder {
    AlbumItemData albumItem;
    ResizeDraweeView cover;
    TextView nameView;
    OnAlbumClickListener listener;

    public AlbumViewHolder(View itemView){
        super(itemView);
        cover = (ResizeDraweeView)itemView.findViewById(R.id.lg_dv_first);
        nameView = (TextView)itemView.findViewById(R.id.lg_txt_album_name);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The album is read when the click happens, so the listener gets whatever was
                // bound last; with no listener set, the click does nothing.
                if(listener != null){
                    listener.onAlbumClick(albumItem);
                }
            }
        });
    }

    public void setListener(OnAlbumClickListener callback){
        listener = callback;
    }
    public void bind(AlbumItemData data){
        albumItem = data;
        // A null cover path clears the image instead of building a file Uri.
        cover.setImageURI(data.coverPath == null ? null : Uri.fromFile(new File(data.coverPath)));
        // For example, an album named "Camera" holding 12 images shows as "Camera(12)".
        nameView.setText(String.format("%s(%d)", data.name, data.imageCount));
    }

    public interface OnAlbumClickListener{
        void onAlbumClick(AlbumItemData data);
    }
}
