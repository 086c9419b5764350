/*
 * Shows one image-picker cell: it loads a local file into the drawee view and keeps the cell's
 * selected look matched to a listener. A tap on the cell passes the bound path to onImageClick. A
 * tap on the optional flag toggles selection after asking canSelect or canUnselect. setImage must
 * run before any click so that imagePath holds the right path, and setChangeListener supplies the
 * listener.
 */
package com.elvevik.fenvolin.ui.common.imageselector.view;

import android.net.Uri;
import java.io.File;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.imageselector.adapter.SelectImgAdapter;
import com.elvevik.fenvolin.ui.common.view.ResizeDraweeView;

public class SelectImgViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.idl_dv_sel_img)
    ResizeDraweeView dvImg;
    @BindView(R.id.idl_bg_iv_selected)
    ImageView ivSelectedBg;
    /**
     * Some layouts lack this view and bind null here, so every use checks for null and selection
     * is then shown only through the background.
     */
    @Nullable
    @BindView(R.id.idl_iv_select_flag)
    ImageView ivSelectedFlag;

    /**
     * Set by setImage and passed to every listener call; it is null until the first bind.
     */
    String imagePath;
    SelectImgAdapter.OnImageSelectListener listener;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public SelectImgViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        dvImg.setController(null);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onImageClick(imagePath);
                }
            }
        });

        if(ivSelectedFlag != null){
            ivSelectedFlag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onFlagClick(v);
                }
            });
        }
    }

    /**
     * Selection is read back from the background's visibility rather than stored separately. With
     * no listener the toggle always happens; otherwise it happens only when canUnselect or
     * canSelect returns true.
     */
    public void onFlagClick(View view){
        if(isShowingSelected()){
            if(listener == null || listener.canUnselect(imagePath)){
                hideSelected();
            }
        }else {
            if(listener == null || listener.canSelect(imagePath)){
                showSelected();
            }
        }
    }

    /**
     * The selected look is set before the image loads, so a recycled holder does not keep the
     * previous item's state. A null path fails in the File constructor.
     */
    public void setImage(String imgPath, boolean selected){
        this.imagePath = imgPath;
        if(selected){
            showSelected();
        }else{
            hideSelected();
        }
        dvImg.setImageURI(Uri.fromFile(new File(imgPath)));
    }

    public void showSelected(){
        ivSelectedBg.setVisibility(View.VISIBLE);
        if(ivSelectedFlag != null){
            ivSelectedFlag.setSelected(true);
        }
    }

    public void hideSelected(){
        // INVISIBLE rather than GONE keeps the background's space in the layout.
        ivSelectedBg.setVisibility(View.INVISIBLE);
        if(ivSelectedFlag != null){
            ivSelectedFlag.setSelected(false);
        }
    }

    public boolean isShowingSelected(){
        return ivSelectedBg.getVisibility() == View.VISIBLE;
    }

    /**
     * Replaces any earlier listener. With null, cell taps report nothing and the flag toggles
     * without asking.
     */
    public void setChangeListener(SelectImgAdapter.OnImageSelectListener changeListener){
        this.listener = changeListener;
    }
}
