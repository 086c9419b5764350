/*
 * Fills the shared item_shop_product cell for any TemplateItem and chooses the fields by the
 * item's runtime type. ProductInfo supplies imgUrl, title and itemPrice, while BabyItem supplies
 * imageUrl, name and getPrice(). The three child views are looked up once per call and then
 * written by whichever branch matches. A new cell is inflated only when the list hands in no
 * recycled view.
 */
package com.elvevik.fenvolin.fragment;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.image.ImageLoader;
import com.elvevik.fenvolin.model.BabyItem;
import com.elvevik.fenvolin.model.ProductInfo;
import com.elvevik.fenvolin.template.ItemBinder;
import com.elvevik.fenvolin.template.TemplateItem;
import com.elvevik.fenvolin.view.MMImgeView;

/**
 * A product's grid cell in search results: picture, title and price, for the product search's
 * ProductInfo items and a shop search's BabyItem items.
 */
class SearchProductItemListener<T extends TemplateItem> implements ItemBinder<T> {

    private final Fragment fragment;

    SearchProductItemListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getView(int template, T item, int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_product, parent, false);
        }
        MMImgeView image = (MMImgeView) convertView.findViewById(R.id.product_image);
        TextView title = (TextView) convertView.findViewById(R.id.product_title);
        TextView price = (TextView) convertView.findViewById(R.id.product_price);
        // An item of any other TemplateItem type skips both branches, and the cell is returned
        // with whatever it already held.
        if (item instanceof ProductInfo) {
            ProductInfo product = (ProductInfo) item;
            ImageLoader.loadImage(image, product.imgUrl);
            title.setText(product.title);
            // A null itemPrice becomes empty text; otherwise its toString() form is shown.
            price.setText(product.itemPrice == null ? "" : product.itemPrice.toString());
        } else if (item instanceof BabyItem) {
            BabyItem baby = (BabyItem) item;
            ImageLoader.loadImage(image, baby.imageUrl);
            title.setText(baby.name);
            // This branch reads the price through the getPrice() accessor, while the picture and
            // name come straight from fields.
            price.setText(baby.getPrice().toString());
        }
        return convertView;
    }
}
