/*
 * A LinearLayout that centres one ProgressBar it adds itself. Its only constructor takes
 * attributes, the one used when the view is inflated from layout XML.
 */
package com.fenvolin.lib.im.ui.shortcut;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * The "saving" indicator of the reply editor.
 */
public class IMCustomLoadView extends LinearLayout {
    public IMCustomLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context));
    }
}
