package com.elvevik.fenvolin.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.elvevik.fenvolin.R;

/**
 * The action buttons of a TitleBarView. Each carries its index as tag, which the bar hands to its
 * TabSelectListener: 0 search, 1 share.
 */
public class TitleBarUtil {

    public static View createSearchButton(Context context) {
        return createButton(context, R.string.title_bar_search, 0);
    }

    public static View createShareButton(Context context) {
        return createButton(context, R.string.title_bar_share, 1);
    }

    private static View createButton(Context context, int textRes, int index) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setPadding(16, 0, 16, 0);
        button.setText(textRes);
        button.setTag(index);
        return button;
    }
}
