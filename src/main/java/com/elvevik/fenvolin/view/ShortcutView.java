/*
 * A shortcut tile built by inflating a layout into itself and then filling its badge icon and
 * title from styled attributes. The badge count can be changed later through setBadgeCount, which
 * forwards to the badge view.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevik.fenvolin.R;

/**
 * 快捷方式对应的View控件
 */
public class ShortcutView extends LinearLayout {

    private IconBadgerView badgeView;
    private TextView titleView;

    public ShortcutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(2130903251, this);
        titleView = (TextView) findViewById(R.id.title);
        badgeView = (IconBadgerView) findViewById(R.id.badger);

        TypedArray attributes = context.obtainStyledAttributes(attrs,
                R.styleable.ShortcutView);
        // Styleable index 0 is the icon drawable and index 1 the title text, both read before the
        // array is recycled.
        Drawable iconDrawable = attributes
                .getDrawable(0);
        badgeView.setIcon(iconDrawable);
        CharSequence title = attributes.getText(1);
        titleView.setText(title);
        attributes.recycle();

        // The badge starts at -1, passed unchanged to the badge view's setCount.
        setBadgeCount(-1);
    }

    public void setBadgeCount(int count) {
        badgeView.setCount(count);
    }

}
