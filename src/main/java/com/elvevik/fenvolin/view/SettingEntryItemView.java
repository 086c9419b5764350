/*
 * A settings list row that inflates its own layout into this FrameLayout and exposes setters for
 * the title, subtitle, count and icon visibility, plus the right-side container. The title,
 * subtitle and icon visibility start from XML attributes, and the count starts hidden.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvevik.fenvolin.R;

/**
 * 供设置界面使用的列表项
 */

public class SettingEntryItemView extends FrameLayout {

    private TextView titleView;
    private TextView countView;
    private TextView subtitleView;
    private RelativeLayout container;
    private ImageView iconView;

    public SettingEntryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the row layout as a child, so the findViewById
        // calls below find its views.
        LayoutInflater.from(context).inflate(R.layout.setting_entry_item, this);
        titleView = (TextView) findViewById(R.id.title);
        countView = (TextView) findViewById(R.id.discount_count);
        subtitleView = (TextView) findViewById(R.id.subtitle);
        container = (RelativeLayout) findViewById(R.id.container);
        iconView = (ImageView) findViewById(R.id.icon);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SettingEntryItemView);
        // Attributes are read by index; a missing title or subtitle gives null text, and the icon
        // is visible unless set to false.
        setTitle(array.getString(0));
        setSubtitle(array.getString(1));
        setIconVisibility(array.getBoolean(2, true) ? VISIBLE : GONE);
        array.recycle();
        // 初始默认隐藏数量栏
        setCount(-1);
    }

    public void setTitle(String text) {
        titleView.setText(text);
    }

    /**
     * Shows the count in parentheses only when it is positive, so 3 gives a visible (3), while 0
     * or -1 still set the text but hide it.
     */
    public void setCount(int typeCount) {
        countView.setText("(" + typeCount + ")");
        countView.setVisibility(typeCount > 0 ? VISIBLE : GONE);
    }

    public void setSubtitle(String text) {
        subtitleView.setText(text);
    }
    public String getSubtitle(){
        return subtitleView.getText().toString();
    }

    public void setIconVisibility(int iconVisibility) {
        iconView.setVisibility(iconVisibility);
    }

    /**
     * 右侧的容器View
     */
    public RelativeLayout getContainer() {
        return container;
    }

    /**
     * Returns the same container as getContainer.
     */
    public ViewGroup getContentLayout() {
        return container;
    }
}
