/*
 * Shows the top image of a details page, plus a watch count when the data is the top-image
 * subtype. The constructor inflates and binds the layout and makes the image at least as tall as
 * the screen is wide, in pixels. bindData fills the count if there is one and loads the image URL.
 * Callers can hide the count through setWatchedVisibility.
 */
package com.elvevik.fenvolin.ui.details.base.itemview;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.data.model.common.details.DetailsImgData;
import com.elvevik.fenvolin.data.model.common.details.DetailsTopImgData;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;
import com.elvevik.fenvolin.ui.common.view.ResizeDraweeView;

public class DetailsHeadImgViewHolder extends ItemListAdapter.ItemHolder<DetailsImgData> {

    @BindView(R.id.idl_drawee_top)
    public ResizeDraweeView dvTop;

    @BindView(R.id.idl_txt_watch)
    TextView txtWatched;

    @Override
    public void bindItem(DetailsImgData data) {
        bindData(data);
    }

    public DetailsHeadImgViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.idl_item_rec_details_top_img,
                parent, false));
        ButterKnife.bind(this, itemView);
        // On a screen 1080 pixels wide, the image keeps a minimum height of 1080 pixels before any
        // picture loads.
        int minImgHeight = parent.getContext().getResources().getDisplayMetrics().widthPixels;
        dvTop.setMinimumHeight(minImgHeight);
    }//end constructor

    public void setWatchedVisibility(int visibility) {
        txtWatched.setVisibility(visibility);
    }

    public void bindData(DetailsImgData data) {
        // Only DetailsTopImgData carries a view count; for other image data the count text is left
        // unchanged.
        if (data instanceof DetailsTopImgData) {
            txtWatched.setText(String.valueOf(((DetailsTopImgData) data).getViewCount()));
        }
        dvTop.loadImage(data.getImgUrl());
    }

}
