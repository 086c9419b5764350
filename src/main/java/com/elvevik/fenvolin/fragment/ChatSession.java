/*
 * Picks a theme item's picture, title and price by the item's concrete type, then binds them to an
 * item_theme_item row. Products with a promotion also get a countdown. The countdown is a Runnable
 * stored as the time view's tag and registered with the shared RefreshTimer. Each bind removes the
 * previous one first, so a recycled row holds at most one timer listener.
 */
package com.elvevik.fenvolin.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.image.ImageLoader;
import com.elvevik.fenvolin.model.CollocationThemeItemInfo;
import com.elvevik.fenvolin.model.DatuThemeItemInfo;
import com.elvevik.fenvolin.model.DuotuThemeItemInfo;
import com.elvevik.fenvolin.model.ProductInfo;
import com.elvevik.fenvolin.model.ProductThemeItemInfo;
import com.elvevik.fenvolin.model.PromotionInfo;
import com.elvevik.fenvolin.model.ShopThemeItemInfo;
import com.elvevik.fenvolin.model.ThemeItemInfo;
import com.elvevik.fenvolin.template.ItemBinder;
import com.elvevik.fenvolin.util.RefreshTimer;
import com.elvevik.fenvolin.view.MMImgeView;

/**
 * A theme item's row: its picture, title and price. Sale items (template 7) also show the time
 * left, refreshed on each tick of the page's timer.
 */
class ChatSession implements ItemBinder<ThemeItemInfo> {

    private final RefreshTimer refreshTimer;

    ChatSession(RefreshTimer refreshTimer) {
        this.refreshTimer = refreshTimer;
    }

    @Override
    public View getView(int template, ThemeItemInfo item, int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme_item, parent, false);
        }
        // An item of any other type leaves all three values null: the title is blank and the price
        // is hidden.
        String pic = null;
        String title = null;
        String price = null;
        ProductInfo product = null;
        if (item instanceof DatuThemeItemInfo) {
            DatuThemeItemInfo.DatuItem datu = ((DatuThemeItemInfo) item).item;
            pic = datu.getPic();
            title = datu.getTitle();
        } else if (item instanceof DuotuThemeItemInfo) {
            DuotuThemeItemInfo.DuotuItem duotu = ((DuotuThemeItemInfo) item).item;
            pic = duotu.getPic();
            title = duotu.getTitle();
        } else if (item instanceof ProductThemeItemInfo) {
            product = ((ProductThemeItemInfo) item).product;
        } else if (item instanceof CollocationThemeItemInfo) {
            product = ((CollocationThemeItemInfo) item).product;
            title = ((CollocationThemeItemInfo) item).title;
        } else if (item instanceof ShopThemeItemInfo) {
            pic = ((ShopThemeItemInfo) item).imageUrl;
        }
        // For product-based items the product's picture always wins. A collocation's own title is
        // kept over the product title, and a null itemPrice hides the price.
        if (product != null) {
            pic = product.imgUrl;
            title = title == null ? product.title : title;
            price = product.itemPrice == null ? null : product.itemPrice.toString();
        }
        ImageLoader.loadImage((MMImgeView) convertView.findViewById(R.id.theme_item_image), pic);
        ((TextView) convertView.findViewById(R.id.theme_item_title)).setText(title);
        TextView priceView = (TextView) convertView.findViewById(R.id.theme_item_price);
        priceView.setText(price);
        priceView.setVisibility(price == null ? View.GONE : View.VISIBLE);
        final TextView timeView = (TextView) convertView.findViewById(R.id.theme_item_time);
        // Without this, a recycled view would keep counting down for the item it showed before, as
        // well as for the new one.
        if (refreshTimer != null && timeView.getTag() instanceof Runnable) {
            refreshTimer.removeListener((Runnable) timeView.getTag());
        }
        final PromotionInfo promotion = product == null ? null : product.promotionInfo;
        // The countdown shows only when there is both a promotion and a timer.
        timeView.setVisibility(promotion == null || refreshTimer == null ? View.GONE : View.VISIBLE);
        if (promotion != null && refreshTimer != null) {
            Runnable update = new Runnable() {
                @Override
                public void run() {
                    // The time left is endRemainingTime minus the time since createTime, shown in
                    // seconds. Example: endRemainingTime 90000, created 30000 ms ago, gives 60000,
                    // shown as "60". Zero or less shows "0".
                    long left = promotion.endRemainingTime - (System.currentTimeMillis() - promotion.createTime);
                    timeView.setText(left <= 0 ? "0" : String.valueOf(left / 1000));
                }
            };
            // Run once now, so the text is right before the first tick.
            update.run();
            // Tagging the view lets the next bind of this view find and remove this listener.
            timeView.setTag(update);
            refreshTimer.addListener(update);
        }
        return convertView;
    }
}
