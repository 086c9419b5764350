/*
 * A text view that acts as a drop-down. It reads item texts from its styleable, shows the first
 * item at start, and opens a list popup of all items on click. When no items are given, no popup
 * is created and no click listener is set.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.elvevik.fenvolin.R;

public class CustomSpinner extends TextView implements View.OnClickListener {
    private CharSequence[] items;
    ListPopup popup;
    OnItemSelectedListener listener;

    public CustomSpinner(Context context) {
        super(context);
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomSpinner);
        items = a.getTextArray(0);
        a.recycle();
        // Only this constructor builds the popup; the context-only constructor leaves the view
        // without items or a popup.
        initPopup(context);
    }

    private void initPopup(Context context) {
        if (items != null && items.length > 0) {
            setOnClickListener(this);
            setText(items[0]);
            popup = new ListPopup(context);
            popup.setAdapter(new SpinnerItemAdapter(this, items));
            popup.setDismissListener(new PopupDismissListener(this));
        }
    }

    @Override
    public void onClick(View v) {
        // The click listener that leads here is installed by initPopup only after it creates the
        // popup.
        popup.show(v);
    }

    public void setOnSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }
}
