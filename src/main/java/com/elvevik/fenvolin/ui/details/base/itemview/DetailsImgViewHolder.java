/*
 * Shows one image in a details list and reacts to taps on it. bindImg hands the image URL to the
 * view's loadImageWithRatio and sets a click listener. The listener first commits a "view_image"
 * stats event carrying the item's infoId. It then opens the item's link in a web view when the
 * link is non-empty, and otherwise passes the image URL to Router.openImage.
 */
package com.elvevik.fenvolin.ui.details.base.itemview;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.data.model.common.details.DetailsImgData;
import com.elvevik.fenvolin.ui.common.route.Router;
import com.elvevik.fenvolin.ui.common.route.builders.UrlParamBuilder;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;
import com.elvevik.fenvolin.ui.common.view.WrapContentDraweeView;

public class DetailsImgViewHolder extends ItemListAdapter.ItemHolder {

    WrapContentDraweeView imageView;

    public DetailsImgViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.idl_item_rec_details_content_img, parent, false));
        // The inflated layout root is the image view itself, so the layout's root must be a
        // WrapContentDraweeView or this cast throws.
        imageView = (WrapContentDraweeView)itemView;
    }

    @Override
    public void bindItem(Object item) {
        final DetailsImgData data = (DetailsImgData) item;
        bindImg(data);
    }

    public void bindImg(final DetailsImgData data) {
        imageView.loadImageWithRatio(data.getImgUrl());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IDLApplication.getInstance().getBusinessComponent().getStatsManager().createEvent("view_image").addParam("infoId", String.valueOf(data.getInfoId())).commit();
                if (!TextUtils.isEmpty(data.getImgLink())) {
                    Router.openWebView(imageView.getContext(), new UrlParamBuilder().setUrl(data.getImgLink()));
                } else {
                    Router.openImage(imageView.getContext(), data.getImgUrl());
                }
            }
        });
    }
}
