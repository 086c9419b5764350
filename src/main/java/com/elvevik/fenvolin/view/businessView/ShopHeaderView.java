/*
 * Inflates the shop header layout into this frame and keeps its five child views. bind then fills
 * them from a ShopDetailInfo: ImageLoader loads the shop picture and the logo, and the name,
 * description and favourite count are set as text. getView returns the frame itself, and
 * getZoomView returns the shop picture, which is the view that gets scaled.
 */
package com.elvevik.fenvolin.view.businessView;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.image.ImageLoader;
import com.elvevik.fenvolin.model.ShopDetailInfo;
import com.elvevik.fenvolin.request.Path;
import com.elvevik.fenvolin.view.MMImgeView;

/**
 * The full shop header (shops with chat): the shop picture (the zoom view), logo, name, note and
 * favourite count.
 */
public class ShopHeaderView extends FrameLayout implements IShopHeaderView {

    private final Path path;
    private final MMImgeView shopImage;
    private final MMImgeView logoImage;
    private final TextView nameText;
    private final TextView noteText;
    private final TextView collectText;

    public ShopHeaderView(Context context, Path path) {
        super(context);
        this.path = path;
        // The layout must be inflated before the findViewById calls below, because the ids exist
        // only once the layout is attached to this frame.
        LayoutInflater.from(context).inflate(R.layout.shop_header_view, this);
        shopImage = (MMImgeView) findViewById(R.id.shop_header_image);
        logoImage = (MMImgeView) findViewById(R.id.shop_header_logo);
        nameText = (TextView) findViewById(R.id.shop_header_name);
        noteText = (TextView) findViewById(R.id.shop_header_note);
        collectText = (TextView) findViewById(R.id.shop_header_collect);
    }

    @Override
    public void bind(ShopDetailInfo info, FragmentManager fragmentManager) {
        ImageLoader.loadImage(shopImage, info.shopImageUrl);
        ImageLoader.loadImage(logoImage, info.logoUrl);
        nameText.setText(info.shopName);
        noteText.setText(info.decription);
        // Going through setCollectCount means the first value and any later update use the same
        // formatted string.
        setCollectCount(info.collectCount);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public View getZoomView() {
        return shopImage;
    }

    @Override
    public void setCollectCount(int count) {
        // The count is passed as the format argument of the shop_collect_count resource. Callers
        // can call this alone after bind to refresh the count.
        collectText.setText(getContext().getString(R.string.shop_collect_count, count));
    }
}
