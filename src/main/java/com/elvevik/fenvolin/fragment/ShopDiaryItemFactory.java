/*
 * Fills the shared product cell with an ItemShopDiary's picture and title and blanks the price
 * text. It also attaches a click listener that starts WebViewActivity with the diary's url under
 * the "url" extra.
 */
package com.elvevik.fenvolin.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.WebViewActivity;
import com.elvevik.fenvolin.image.ImageLoader;
import com.elvevik.fenvolin.template.ItemBinder;
import com.elvevik.fenvolin.view.MMImgeView;
import com.jalnelix.vap.api.kdserver.model.ItemShopDiary;

/** A shop diary's row: picture and title; a tap opens the diary's page. */
class ShopDiaryItemFactory implements ItemBinder<ItemShopDiary> {

    private final ShopDiariesFragment fragment;

    ShopDiaryItemFactory(ShopDiariesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getView(int template, final ItemShopDiary item, int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_product, parent, false);
        }
        // The price text is cleared on each bind because the layout is shared with priced
        // products, and a recycled cell may still show a price.
        ImageLoader.loadImage((MMImgeView) convertView.findViewById(R.id.product_image), item.getImgUrl());
        ((TextView) convertView.findViewById(R.id.product_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.product_price)).setText("");
        // A new listener replaces the previous one on every bind, so a recycled cell opens the
        // diary it now shows. The item parameter is final so the anonymous class can capture it.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click does nothing when the diary has no url or the fragment is detached,
                // that is, when getActivity() returns null. This keeps the Intent from being built
                // without a context.
                if (!TextUtils.isEmpty(item.getUrl()) && fragment.getActivity() != null) {
                    fragment.startActivity(new Intent(fragment.getActivity(), WebViewActivity.class)
                            .putExtra("url", item.getUrl()));
                }
            }
        });
        return convertView;
    }
}
