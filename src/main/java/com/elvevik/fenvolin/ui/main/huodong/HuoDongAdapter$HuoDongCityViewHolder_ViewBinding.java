/*
 * Binds the city header holder's cityNowTv field to the tv_city_now view in the given row, and
 * clears that field again when unbind is called.
 */
package com.elvevik.fenvolin.ui.main.huodong;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.view.VectorDrawableTextView;

public class HuoDongAdapter$HuoDongCityViewHolder_ViewBinding<T extends HuoDongAdapter.HuoDongCityViewHolder> implements Unbinder {
    protected T target;

    public HuoDongAdapter$HuoDongCityViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if tv_city_now is missing or is not a VectorDrawableTextView.
        target.cityNowTv = Utils.findRequiredViewAsType(source, R.id.tv_city_now, "field 'cityNowTv'", VectorDrawableTextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cityNowTv = null;

        // Clearing target last makes any second unbind call throw IllegalStateException.
        this.target = null;
    }
}
