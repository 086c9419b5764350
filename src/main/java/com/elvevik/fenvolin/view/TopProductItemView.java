/*
 * Item view inflated from a layout that shows a product image, price and sales count, filled by
 * bindItem.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.model.TopProductInfo;

public class TopProductItemView extends RelativeLayout {

    private ImageView imageView;
    private TextView priceView;
    private TextView salesView;

    public TopProductItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.item_top_product, this);

        imageView = (ImageView)findViewById(R.id.image);
        // The price goes into the view with ID count, and the sales figure into the view with ID
        // selling.
        priceView = (TextView)findViewById(R.id.count);
        salesView = (TextView)findViewById(R.id.selling);
    }

    public void bindItem(TopProductInfo item) {
        // The image loader singleton loads the image into the view asynchronously. Price and sales
        // are shown with String.valueOf, without any formatting.
        ImageLoader.getInstance().displayImage(item.imageUrl, imageView);
        priceView.setText(String.valueOf(item.price));
        salesView.setText(String.valueOf(item.salesCount));
    }
}
