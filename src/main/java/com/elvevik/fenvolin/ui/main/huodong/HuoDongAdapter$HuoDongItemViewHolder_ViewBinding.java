/*
 * Attaches the six views of one activity row to the fields of HuoDongItemViewHolder: image, price,
 * remaining stock, description, location name and time. The constructor looks each one up by id in
 * the row view and throws if one is missing or has the wrong type, so a layout change must keep
 * these ids and types. unbind nulls every field and then the target.
 */
package com.elvevik.fenvolin.ui.main.huodong;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.view.VectorDrawableTextView;
import com.elvevik.fenvolin.ui.common.view.WrapContentDraweeView;

public class HuoDongAdapter$HuoDongItemViewHolder_ViewBinding<T extends HuoDongAdapter.HuoDongItemViewHolder> implements Unbinder {
    protected T target;

    public HuoDongAdapter$HuoDongItemViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // iv must be a WrapContentDraweeView and price must be a VectorDrawableTextView. The other four
        // only need to be TextViews.
        target.iv = Utils.findRequiredViewAsType(source, R.id.rimg_huodong_content, "field 'iv'", WrapContentDraweeView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.tv_huodong_item_price, "field 'price'", VectorDrawableTextView.class);
        target.remaining = Utils.findRequiredViewAsType(source, R.id.tv_huodong_item_remaining, "field 'remaining'", TextView.class);
        target.desc = Utils.findRequiredViewAsType(source, R.id.tv_huodong_item_desc, "field 'desc'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.tv_huodong_item_location_name, "field 'name'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.tv_huodong_item_time, "field 'time'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv = null;
        target.price = null;
        target.remaining = null;
        target.desc = null;
        target.name = null;
        target.time = null;

        // Clearing target last is what makes a repeated call fail the null check above with
        // IllegalStateException.
        this.target = null;
    }
}
