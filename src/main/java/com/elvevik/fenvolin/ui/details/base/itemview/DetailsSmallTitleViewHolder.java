/*
 * Shows a details text item as a small title in a TextView that is the inflated layout's root,
 * with no shortening.
 */
package com.elvevik.fenvolin.ui.details.base.itemview;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.data.model.common.details.DetailsTxtData;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;

public class DetailsSmallTitleViewHolder extends ItemListAdapter.ItemHolder {

    private TextView titleView;

    public DetailsSmallTitleViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.idl_item_rec_details_small_title, parent, false));
        titleView = (TextView) itemView;
    }

    @Override
    public void bindItem(Object item) {
        final DetailsTxtData data = (DetailsTxtData) item;
        bindSmallTitle(data);
    }

    public void bindSmallTitle(final DetailsTxtData data){
        // The text is set as is, including null, so a long title relies on the layout's own line
        // and ellipsis settings.
        titleView.setText(data.getTxt());
    }
}
