/*
 * ButterKnife binding for HuoDongBasicInfoViewHolder. The constructor looks up each annotated view
 * in the inflated item view and writes it into the holder's package-visible fields, and unbind
 * clears them again. findRequiredViewAsType fails with an exception naming the field if an id is
 * missing or has the wrong type. The web view is not handled here, because the holder creates it
 * in code.
 */
package com.elvevik.fenvolin.ui.details.huodong;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevik.fenvolin.R;
import com.jalnelix.android.lib.richtext.view.WDRichTextLayout;

public class HuoDongBasicInfoViewHolder_ViewBinding<T extends HuoDongBasicInfoViewHolder> implements Unbinder {
    protected T target;

    public HuoDongBasicInfoViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.tv_huodong_detail_title, "field 'title'", TextView.class);
        target.timeStart = Utils.findRequiredViewAsType(source, R.id.tv_huodong_start, "field 'timeStart'", TextView.class);
        target.timeEnd = Utils.findRequiredViewAsType(source, R.id.tv_huodong_end, "field 'timeEnd'", TextView.class);
        target.locationName = Utils.findRequiredViewAsType(source, R.id.tv_huodong_info_location, "field 'locationName'", TextView.class);
        target.locationMap = Utils.findRequiredViewAsType(source, R.id.tv_huodong_info_checkmap, "field 'locationMap'", TextView.class);
        target.webViewContainer = Utils.findRequiredViewAsType(source, R.id.ll_basic_info, "field 'webViewContainer'", LinearLayout.class);
        target.ticketsLayout = Utils.findRequiredViewAsType(source, R.id.ll_tickets_area, "field 'ticketsLayout'", LinearLayout.class);
        target.detailTextLayout = Utils.findRequiredViewAsType(source, R.id.tv_h5detail, "field 'detailTextLayout'", WDRichTextLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, since target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.timeStart = null;
        target.timeEnd = null;
        target.locationName = null;
        target.locationMap = null;
        target.webViewContainer = null;
        target.ticketsLayout = null;
        target.detailTextLayout = null;

        this.target = null;
    }
}
