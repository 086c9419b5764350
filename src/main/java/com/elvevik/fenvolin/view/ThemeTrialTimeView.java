/*
 * A TextView subclass that only forwards the XML inflation constructor.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ThemeTrialTimeView extends TextView {

    public ThemeTrialTimeView(Context context, AttributeSet attr) {
        super(context, attr);
    }
}
