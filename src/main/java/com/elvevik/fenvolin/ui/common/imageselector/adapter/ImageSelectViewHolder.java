/*
 * One grid cell holding an image thumbnail and a check-mark icon, where the icon's visibility is
 * the cell's only record of being checked. A tap flips that state, but only after the listener
 * supplied by the adapter agrees. bind sets the path and the mark from the adapter's selection set
 * and loads the thumbnail from the local file.
 */
package com.elvevik.fenvolin.ui.common.imageselector.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.view.ResizeDraweeView;

/**
 * 图片可被选择的viewHolder
 */
public class ImageSelectViewHolder extends RecyclerView.ViewHolder{
    ResizeDraweeView thumb;
    ImageView checkMark;
    String imagePath;
    ImageSelectAdapter.OnSelectChangedListener listener;
    public ImageSelectViewHolder(View itemView){
        super(itemView);
        thumb = (ResizeDraweeView)itemView.findViewById(R.id.lg_dv_sel_img);
        checkMark = (ImageView) itemView.findViewById(R.id.lg_iv_selected);
        // Starts the thumbnail with no controller; the image arrives later through setImageURI in
        // bind.
        thumb.setController(null);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isChecked()){
                    // With no listener the toggle always goes through; otherwise a false return
                    // keeps the current mark.
                    if(listener == null || listener.onDeselect(imagePath)) {
                        hideChecked();
                    }
                }
                else{
                    if(listener == null || listener.onSelect(imagePath)) {
                        showChecked();
                    }
                }
            }
        });

    }
    public void bind(String imgPath, boolean selected){
        imagePath = imgPath;
        if(selected){
            showChecked();
        }
        else{
            hideChecked();
        }
        thumb.setImageURI(Uri.parse(String.format("file://%s", imgPath)));
    }

    void showChecked(){
        checkMark.setVisibility(View.VISIBLE);
    }

    void hideChecked(){
        // INVISIBLE rather than GONE keeps the icon's layout space while unchecked.
        checkMark.setVisibility(View.INVISIBLE);
    }

    boolean isChecked(){
        // Reads the view itself, so it reflects the path's selection only after bind or a tap has
        // set the visibility.
        return checkMark.getVisibility() == View.VISIBLE;
    }

    public void setListener(ImageSelectAdapter.OnSelectChangedListener changeListener){
        listener = changeListener;
    }
}
