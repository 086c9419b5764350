/*
 * Vertical, horizontally centered item view pairing an icon with a name, inflated from
 * shareResIds[1] when positive, else the built-in share_view. Icon and name come from XML
 * attributes or setIconAndName.
 */
package com.qualator.share.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.internal.util.Predicate;
import com.qualator.share.R;
import com.qualator.share.util.ShareConfig;

public class ShareView extends LinearLayout {

	private ImageView iconView;
	private TextView nameView;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	public ShareView(Context context) {
		this(context, null);
	}

	public ShareView(Context context, AttributeSet attributeset) {
		super(context, attributeset);
		this.setOrientation(VERTICAL);
		this.setGravity(Gravity.CENTER_HORIZONTAL);

		// Any replacement layout needs icon and name views, used below without null checks.
		if (ShareConfig.shareResIds[1] > 0) {
			LayoutInflater.from(context).inflate(ShareConfig.shareResIds[1], this);
		} else {
			LayoutInflater.from(context).inflate(R.layout.share_view, this);
		}
		iconView = (ImageView) this.findViewById(R.id.icon);
		nameView = (TextView) this.findViewById(R.id.name);

		// Null for the code-only constructor; recycle frees the TypedArray, so read it before.
		if (attributeset != null) {
			TypedArray arr = context.obtainStyledAttributes(attributeset, R.styleable.ShareView);
			if (arr.hasValue(R.styleable.ShareView_shareview_icon)) {
				Drawable icon = arr.getDrawable(R.styleable.ShareView_shareview_icon);
				iconView.setImageDrawable(icon);
			}
			if (arr.hasValue(R.styleable.ShareView_shareview_name)) {
				String name = arr.getString(R.styleable.ShareView_shareview_name);
				nameView.setText(name);
			}
			arr.recycle();
		}
	}

	public void setIconAndName(int resId, String name) {
		iconView.setImageResource(resId);
		nameView.setText(name);
	}

}
