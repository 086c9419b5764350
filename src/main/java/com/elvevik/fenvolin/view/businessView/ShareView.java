/*
 * A vertical, horizontally centered icon-and-label tile whose icon and text come from XML
 * attributes or from setIconAndLabel.
 */
package com.elvevik.fenvolin.view.businessView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevik.fenvolin.R;

public class ShareView extends LinearLayout {
	private ImageView icon;
	private TextView label;
	
	/**
	 * Delegates with null attributes, so the styled-attribute block is skipped and the tile keeps
	 * the layout's defaults.
	 */
	public ShareView(Context context) {
		this(context, null);
	}

	public ShareView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.share_view, this);
		icon = (ImageView) findViewById(R.id.share_icon);
		label = (TextView) findViewById(R.id.group_title);
		if (attrs != null) {
			// Each attribute is applied only if present, so the layout's own icon or text stays
			// otherwise; the TypedArray is recycled after reading.
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShareView);
			if (a.hasValue(R.styleable.ShareView_share_icon)) {
				icon.setImageDrawable(a.getDrawable(R.styleable.ShareView_share_icon));
			}
			if (a.hasValue(R.styleable.ShareView_share_label)) {
				label.setText(a.getString(R.styleable.ShareView_share_label));
			}
			a.recycle();
		}
	}
	
	public void setIconAndLabel(int iconId, String labelStr) {
		icon.setImageResource(iconId);
		label.setText(labelStr);
	}
	
}
