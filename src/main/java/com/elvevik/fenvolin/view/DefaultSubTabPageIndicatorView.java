/*
 * A horizontal, centered tab indicator that inflates an icon and a title into itself and shows a
 * SubTabItem through bind, choosing the selected or the normal icon by the item's state.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.adapter.SubTabItem;

/**
 * 默认tab布局
 */
public class DefaultSubTabPageIndicatorView extends LinearLayout {

    private TextView titleView;
    private ImageView iconView;
    private SubTabItem item;


    public DefaultSubTabPageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);

        // Inflating with this view as root attaches the layout's children directly to it, so the
        // icon and title lookups below must run after this call.
        LayoutInflater.from(context).inflate(R.layout.pager_default_sub_indicator_item, this);
        iconView = (ImageView) findViewById(R.id.icon);
        titleView = (TextView) findViewById(R.id.indicator_btn_text);
    }

    public void bind(SubTabItem item) {
        this.item = item;
        int icon = 0;
        // 状态为3时使用选中图标
        if (item.state == 3) {
            icon = item.selectedIcon;
        } else {
            icon = item.normalIcon;
        }
        // A resource id of zero or less hides the icon with GONE, so it takes no space and the
        // title stays centered on its own.
        if (icon > 0) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(icon);
        } else {
            iconView.setVisibility(View.GONE);
        }
        titleView.setText(item.title);
    }
}
