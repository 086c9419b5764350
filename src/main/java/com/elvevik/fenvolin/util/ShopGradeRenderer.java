package com.elvevik.fenvolin.util;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elvevik.fenvolin.R;

/**
 * Shows a shop's grade as a row of grade icons, one per grade point. Only shops of type 1 and 14
 * carry a grade; for others the row stays empty and hidden.
 */
public class ShopGradeRenderer {

    public static void render(int shopType, int shopGrade, LinearLayout container) {
        container.removeAllViews();
        if (shopGrade <= 0 || (shopType != 1 && shopType != 14)) {
            container.setVisibility(android.view.View.GONE);
            return;
        }
        container.setVisibility(android.view.View.VISIBLE);
        for (int i = 0; i < shopGrade; i++) {
            ImageView icon = new ImageView(container.getContext());
            icon.setImageResource(R.drawable.shop_grade_icon);
            container.addView(icon);
        }
    }
}
