/*
 * Shows a details text item as a large title in a TextView that is the inflated layout's root,
 * shortening titles longer than 30 characters.
 */
package com.elvevik.fenvolin.ui.details.base.itemview;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.data.model.common.details.DetailsTxtData;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;

public class DetailsLargeTitleViewHolder extends ItemListAdapter.ItemHolder {

    private TextView titleView;

    public DetailsLargeTitleViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.idl_item_rec_details_large_title, parent, false));
        titleView = (TextView) itemView;
    }

    @Override
    public void bindItem(Object obj) {
        final DetailsTxtData data = (DetailsTxtData)obj;
        bindLargeTitle(data);
    }

    public void bindLargeTitle(final DetailsTxtData data){
        String title = data.getTxt();
        // A 35-character title becomes its first 30 characters plus "...", 33 in all; a title of
        // exactly 30 stays whole, and null reaches setText unchanged.
        if(title!=null && title.length()>30){
            title = title.substring(0,30)+"...";
        }
        titleView.setText(title);
    }
}
