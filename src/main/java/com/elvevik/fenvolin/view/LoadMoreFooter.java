package com.elvevik.fenvolin.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The last row of a list that loads page by page. States: 0 more can be loaded, 1 loading,
 * 2 everything is loaded.
 */
public class LoadMoreFooter extends TextView {

    public LoadMoreFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setTextColor(0xff999999);
        setState(0);
    }

    public void setState(int state) {
        switch (state) {
            case 1:
                setText("正在加载…");
                break;
            case 2:
                setText("没有更多了");
                break;
            default:
                setText("上拉加载更多");
                break;
        }
    }
}
