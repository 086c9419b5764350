package com.elvevik.fenvolin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A row of the small pictures of the people who like a topic, left to right. */
public class PraiseLayout extends LinearLayout {

    public PraiseLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public PraiseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
