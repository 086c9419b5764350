/*
 * Binds the three views of a list-row holder by resource id when it is constructed, and clears
 * them on unbind. The constructor must run first; a second unbind throws, because the first one
 * nulls the stored target.
 */
package com.elvevik.fenvolin.ui.main.pingce;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.view.PingceTextView;
import com.elvevik.fenvolin.ui.common.view.WrapContentDraweeView;

public class PingCeAdapter$ItemPingCeHolder_ViewBinding<T extends PingCeAdapter.ItemPingCeHolder> implements Unbinder {
    protected T target;

    public PingCeAdapter$ItemPingCeHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is not found under the source
        // view or the view is not of the given type.
        target.rimgPcContent = Utils.findRequiredViewAsType(source, R.id.rimg_pingce_content, "field 'rimgPcContent'", WrapContentDraweeView.class);
        target.ptvDesc = Utils.findRequiredViewAsType(source, R.id.ptv_pingce_list_desc, "field 'ptvDesc'", PingceTextView.class);
        target.dtxtPcReadCount = Utils.findRequiredViewAsType(source, R.id.dtxt_pinge_item_read_num, "field 'dtxtPcReadCount'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rimgPcContent = null;
        target.ptvDesc = null;
        target.dtxtPcReadCount = null;

        // Clearing the target is what makes a repeated unbind fail at the check above.
        this.target = null;
    }
}
