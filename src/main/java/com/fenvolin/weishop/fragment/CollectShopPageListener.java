/*
 * Binds one shop follower to a customer row and wires its contact button to start the points check
 * through the fragment.
 */
package com.fenvolin.weishop.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.template.ItemBinder;
import com.fenvolin.weishop.api.CollectShopItem;

/** The row of one user: name, time, and "打招呼" which contacts the user (points check first). */
class CollectShopPageListener implements ItemBinder<CollectShopItem> {

    private final CollectShopCountFragment fragment;

    CollectShopPageListener(CollectShopCountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getView(int template, final CollectShopItem item, int position, View convertView, ViewGroup parent) {
        // Reuses convertView when the list offers one; a new row is inflated without attaching,
        // leaving the list to place it.
        View view = convertView != null ? convertView
                : LayoutInflater.from(fragment.getActivity()).inflate(R.layout.weishop_customer_item, parent, false);
        ((TextView) view.findViewById(R.id.user_name)).setText(TextUtils.isEmpty(item.userName) ? "小铺匿名用户" : item.userName);
        ((TextView) view.findViewById(R.id.user_time)).setText(item.time);
        // A fresh listener is set on every bind, so a recycled row's button always targets the
        // follower it now shows, not the one it showed before.
        view.findViewById(R.id.btn_contact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click only starts fetchCount; the points dialog and the spending follow from
                // the count task's answer.
                fragment.fetchCount(item);
            }
        });
        return view;
    }
}
