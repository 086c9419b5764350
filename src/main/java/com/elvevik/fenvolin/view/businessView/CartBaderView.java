/*
 * Shows an icon with an optional count badge. Both constructors inflate the badge layout into this
 * frame and cache the icon and count views, and setIcon and setCount then update them. The count
 * stays hidden until a positive count arrives.
 */
package com.elvevik.fenvolin.view.businessView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvevik.fenvolin.R;

public class CartBaderView extends FrameLayout{
	private ImageView image;
	private TextView countText;

	public CartBaderView(Context context) {
		super(context);
		initView(context);
	}

	public CartBaderView(Context context,AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context){
		inflate(context, R.layout.badge_layout, this);
		image = (ImageView)findViewById(R.id.icon);
		countText = (TextView)findViewById(R.id.count);
		countText.setVisibility(View.GONE);
	}
	
	public void setIcon(Drawable drawable){
		image.setImageDrawable(drawable);
	}
	
	public void setCount(int count){
		if(count > 0){
			// Counts of 99 or more all display as "99", so 150 shows "99". A count of zero or
			// below hides the badge instead.
			String text = count >= 99 ? "99" : String.valueOf(count);
			countText.setText(text);
			countText.setVisibility(View.VISIBLE);
		}else{
			countText.setVisibility(View.GONE);
		}
	}
}
