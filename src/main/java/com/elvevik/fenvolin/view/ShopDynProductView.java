/*
 * Shows a product tile with an image, a price, an optional second price and a badge. Both
 * constructors inflate the layout and cache the child views. bind can be called again for another
 * item: it resets the visibility and paint flags each time, so nothing carries over from the
 * previous item.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.entity.BabyItem;
import com.elvevik.fenvolin.util.PriceFormatter;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ShopDynProductView extends RelativeLayout {

    private ImageView imageView;
    private TextView priceView;
    private TextView originalPriceView;
    private View badgeView;

    public ShopDynProductView(Context context) {
        super(context);
        initViews(context);
    }

    public ShopDynProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Must run before bind, which uses the cached child views.
     */
    public void initViews(Context context){
        LayoutInflater.from(context).inflate(R.layout.shop_dyn_product, this);
        imageView = (ImageView)findViewById(R.id.image);
        priceView = (TextView)findViewById(R.id.price);
        originalPriceView = (TextView)findViewById(R.id.original_price);
        badgeView = findViewById(R.id.badge);
    }

    public void bind(BabyItem item, boolean showPromotionPrice) {
        ImageLoader.getInstance().displayImage(item.imageUrl, imageView);
        priceView.setText(PriceFormatter.format(item.price));
        // When there is a promotion and promotion display is requested, the promotion's price goes
        // in the second view and the item's own price is struck through below.
        if (item.promotion != null && showPromotionPrice){
            originalPriceView.setText(PriceFormatter.format(item.promotion.price));
            originalPriceView.setVisibility(VISIBLE);
        } else {
            originalPriceView.setVisibility(GONE);
        }
        // setFlags replaces all paint flags. The main price is struck through only when a
        // promotion exists and the flag is set.
        if(item.promotion != null && showPromotionPrice){
            priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            // Clears every flag except anti-aliasing.
            priceView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        }
        // Set both ways so that a reused tile does not keep an earlier item's badge.
        if(item.hasBadge){
            badgeView.setVisibility(VISIBLE);
        } else {
            badgeView.setVisibility(GONE);
        }
    }
}
