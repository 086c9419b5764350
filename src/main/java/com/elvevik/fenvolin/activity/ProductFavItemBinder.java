package com.elvevik.fenvolin.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.image.ImageLoader;
import com.elvevik.fenvolin.model.ProductFav;
import com.elvevik.fenvolin.template.ItemBinder;
import com.elvevik.fenvolin.view.MMImgeView;

/**
 * A favourite product's cell: picture, price (in cents, shown in yuan) and, for a closed item,
 * the off-shelf mark. In edit mode the cell shows whether it is selected.
 */
class ProductFavItemBinder implements ItemBinder<ProductFav> {

    private final ProductFavActivity activity;

    ProductFavItemBinder(ProductFavActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getView(int template, ProductFav item, int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_product_fav, parent, false);
        }
        ImageLoader.loadImage((MMImgeView) convertView.findViewById(R.id.product_image), item.getItemImg());
        ((TextView) convertView.findViewById(R.id.product_price))
                .setText(String.format("¥%.2f", item.getItemPrice() / 100.0));
        convertView.findViewById(R.id.product_closed)
                .setVisibility(item.getIsClosed() == 1 ? View.VISIBLE : View.GONE);
        convertView.setSelected(activity.editMode && activity.selectedIds.contains(item.getItemId()));
        return convertView;
    }
}
