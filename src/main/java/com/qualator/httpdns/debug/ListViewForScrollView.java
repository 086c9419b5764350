/*
 * ListView that reports its full content height when measured, so inside a ScrollView it shows
 * every row and leaves scrolling to the outer view.
 */
package com.qualator.httpdns.debug;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.qualator.hack.Hack;

public class ListViewForScrollView extends ListView {
    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }


    public ListViewForScrollView(Context context) {
        super(context);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
        // measure with the largest AT_MOST height so every item is shown inside a ScrollView
        int expandSpec = MeasureSpec.makeMeasureSpec(  
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST); 
        // The shift keeps the size within the 30 bits a MeasureSpec has beside its two mode bits;
        // the width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, expandSpec);  
    }
   
}
