/*
 * A BadgerView that inflates an icon layout into itself and shows an image taken from its first
 * styled attribute or passed to setIcon.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.elvevik.fenvolin.R;

public class IconBadgerView extends BadgerView {
    private ImageView iconView;

    public IconBadgerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_icon_badger, this);
        iconView = (ImageView) findViewById(R.id.icon);
        TypedArray a = context
                .obtainStyledAttributes(attrs, R.styleable.IconBadgerView);
        Drawable badgeIcon = a.getDrawable(0);
        // Without that attribute, the image defined in the inflated layout is kept.
        if (badgeIcon != null) {
            iconView.setImageDrawable(badgeIcon);
        }
        a.recycle();
    }

    public void setIcon(Drawable icon) {
        iconView.setImageDrawable(icon);
    }
}
