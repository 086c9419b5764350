/*
 * Clickable row with a label, an optional icon and an arrow, inflated from a layout. The
 * constructor applies a selector background and a minimum height, then reads the label from styled
 * attribute index 0.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvevik.fenvolin.R;

public class SpinnerButton extends RelativeLayout{

    private TextView labelView;
    private ImageView iconView;
    private ImageView arrowView;

    public SpinnerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.kd_selector_bg);
        setMinimumHeight((int) context.getResources().getDimension(R.dimen.my_tab_menu_title_min_height));
        LayoutInflater.from(context).inflate(R.layout.spinner_title_view, this);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.kd_SpinnerButton);
        // An unset label attribute yields null here.
        String label = ta.getString(0);
        ta.recycle();

        labelView = (TextView)findViewById(R.id.label);
        labelView.setText(label);

        iconView = (ImageView)findViewById(R.id.icon);
        arrowView = (ImageView)findViewById(R.id.arrow);
    }

    /**
     * The drawable is set as the icon view's background, not its image. A null drawable hides the
     * icon.
     */
    public void setIconDrawable(Drawable drawable) {
        if (drawable != null) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setBackgroundDrawable(drawable);
        } else {
            iconView.setVisibility(View.GONE);
        }
    }

    public void setIconResource(int resId) {
        // Resource IDs of zero or below hide the icon, so passing 0 clears it.
        if (resId > 0) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setBackgroundResource(resId);
        } else {
            iconView.setVisibility(View.GONE);
        }
    }

    public void setLabel(String label) {
        labelView.setText(label);
    }
    
    /**
     * Exposes the label view so callers can style it directly.
     */
    public TextView getLabelView() {
    	return labelView;
    }
}
