/*
 * ButterKnife binding that fills the appliers holder's grid field from the item view, throwing if
 * the id is missing or is not a GridLayout. unbind clears the field, and a second unbind throws
 * IllegalStateException.
 */
package com.elvevik.fenvolin.ui.details.huodong;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.view.GridLayout;

public class HuoDongDetailsAppliersViewHolder_ViewBinding<T extends HuoDongDetailsAppliersViewHolder> implements Unbinder {
    protected T target;

    public HuoDongDetailsAppliersViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.appliersShows = Utils.findRequiredViewAsType(source, R.id.grid_layout_appliers, "field 'appliersShows'", GridLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.appliersShows = null;

        this.target = null;
    }
}
