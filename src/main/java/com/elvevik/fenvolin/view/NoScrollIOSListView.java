/*
 * An IOSListView measured to the full height of its items, so all rows show at once inside a
 * scrolling parent.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.util.AttributeSet;

import com.fenvolin.widget.IOSListView;

/**
 * 不滚动的listview
 *
 */
public class NoScrollIOSListView extends IOSListView {

    public NoScrollIOSListView(Context context) {
        super(context);
    }

    public NoScrollIOSListView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public NoScrollIOSListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A huge AT_MOST height lets the list measure to its content height; the value is shifted
        // right by two so it fits the MeasureSpec size bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
