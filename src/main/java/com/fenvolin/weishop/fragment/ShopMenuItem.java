/*
 * Binds one inflated menu tile: the constructor fills the fixed icon and title once and keeps the
 * summary and dot views, so later setters update them without looking them up again. The active
 * flag lives only in this object and changes no view.
 */
package com.fenvolin.weishop.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvevik.fenvolin.R;

/**
 * One tile of the shop dashboard's menu (mine_menu_item_layout): icon, title, a summary line
 * ("prefix value suffix") and a "new" dot.
 */
class ShopMenuItem {

    private final View view;
    private final TextView summaryText;
    private final View newDot;
    private boolean active;

    ShopMenuItem(Fragment fragment, int iconRes, String title, View view) {
        this.view = view;
        ((ImageView) view.findViewById(R.id.menu_icon)).setImageResource(iconRes);
        ((TextView) view.findViewById(R.id.menu_title)).setText(title);
        summaryText = (TextView) view.findViewById(R.id.menu_summary);
        newDot = view.findViewById(R.id.menu_new_dot);
    }

    /**
     * Joined by string concatenation with no separators added, so ("Sold ", 12, " items") shows
     * "Sold 12 items" and a null value shows the text "null".
     */
    void setSummary(String prefix, Object value, String suffix) {
        summaryText.setText(prefix + value + suffix);
    }

    void setActive(boolean active) {
        this.active = active;
    }

    boolean isActive() {
        return active;
    }

    void setShowNew(boolean show) {
        // GONE also frees the dot's space in the layout, unlike INVISIBLE.
        newDot.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
