/*
 * A WheelView subclass whose three constructors all run the same setup through initWheel. After
 * the parent's a() step it recolors every item's text, so one item stands out from the rest.
 */
package com.elvevik.fenvolin.ui.common.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevik.fenvolin.R;

import kankan.wheel.widget.WheelView;

public class DatePickerWheelView extends WheelView {
    public DatePickerWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWheel();
    }

    public DatePickerWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWheel();
    }

    public DatePickerWheelView(Context context) {
        super(context);
        initWheel();
    }

    private void initWheel() {
        // getDimension returns pixels as a float and the cast drops the fraction, so 10.75 px
        // becomes 10.
        e((int) getResources().getDimension(R.dimen.space_10));
        a(3);
        b(false);
        d(R.drawable.wheel_foreground);
        c(true);
        a(true);
    }

    // colors the text of the current item differently from the other items
    @Override
    protected void a() {
        super.a();

        int currentItem = e();
        LinearLayout linearLayout = g();
        int childIndex = h();
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View itemView = linearLayout.getChildAt(i);
            TextView textView = (TextView) itemView.findViewById(R.id.text);
            if (textView != null) {
                // A child counts as current when its index plus h() equals e(); for example, with
                // h() giving 4 and e() giving 6, only child 2 gets the selected color.
                if ((i + childIndex) == currentItem) {
                    textView.setTextColor(getResources().getColor(R.color.idl_datepicker_text_selected));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.idl_datepicker_text_unselected));
                }
            }
        }
    }
}
