/*
 * Inflates an icon and a count badge into a frame. setItem stores the item index as the tag on
 * both the button and its icon, so click handlers can read it back from either view, and
 * setBadgeCount shows or hides the badge.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvevik.fenvolin.R;

public class MenuButton extends FrameLayout {

	private int itemIndex;
	
	private ImageView iconView;
	private TextView badgeView;
	
	public MenuButton(Context context) {
		super(context);
		initViews(context);
	}
	
	public MenuButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}
		
	private void initViews(Context context) {
		inflate(context, R.layout.view_menubutton, this);
		iconView = (ImageView)findViewById(R.id.image);
		badgeView = (TextView)findViewById(R.id.count);
		// The badge starts hidden until a positive count is set.
		badgeView.setVisibility(GONE);
	}
	
	public void setItem(int index, int iconResId) {
		itemIndex = index;
		setTag(itemIndex);
		iconView.setImageResource(iconResId);
		iconView.setTag(itemIndex);
	}
	
	public void setBadgeCount(int count) {
		if (count > 0) {
			// Counts above 99 are capped as "99+", so 150 shows "99+" and 7 shows "7". Zero or
			// negative counts hide the badge.
			String text = count > 99 ? "99+" : String.valueOf(count);
			badgeView.setText(text);
			badgeView.setVisibility(VISIBLE);
		} else {
			badgeView.setVisibility(GONE);
		}
	}
	
}
