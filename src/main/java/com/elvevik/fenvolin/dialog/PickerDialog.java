/*
 * Builds a vertical list of TextView rows in onCreate: an optional message row first, then one
 * clickable row per added item in order, then a confirm row only when an OnConfirmListener is set.
 * The chained setters only store values, so they must be called before the dialog is first shown;
 * onCreate runs once, and later changes do not alter the rows.
 */
package com.elvevik.fenvolin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevik.fenvolin.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu of rows (addItem, in order) and/or a message with a confirm button. A tapped row goes to
 * the PickerListener, the confirm button to the OnConfirmListener; either closes the dialog.
 */
public class PickerDialog extends Dialog {

    private final List<String> items = new ArrayList<String>();
    private String message;
    private PickerListener pickerListener;
    private ConfirmDialog.OnConfirmListener confirmListener;
    /**
     * Stays -1 when the dialog closes without a row tap, such as through confirm or cancel.
     */
    private int pickedIndex = -1;

    public PickerDialog(Context context) {
        super(context, R.style.customerDialogStyleLight);
    }

    public PickerDialog addItem(String item) {
        items.add(item);
        return this;
    }

    public PickerDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public PickerDialog setPickerListener(PickerListener listener) {
        this.pickerListener = listener;
        return this;
    }

    public PickerDialog setOnConfirmListener(ConfirmDialog.OnConfirmListener listener) {
        this.confirmListener = listener;
        return this;
    }

    /** The row tapped last, -1 until a row is tapped. */
    public int getPickedIndex() {
        return pickedIndex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels, e.g. 32 at density 2.0.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        if (message != null) {
            // The message row gets no click listener, so tapping it does nothing.
            content.addView(row(message, padding));
        }
        for (int i = 0; i < items.size(); i++) {
            // Copied to a final local so each listener keeps its own row number, not the loop's
            // final value.
            final int index = i;
            TextView row = row(items.get(i), padding);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before dismiss so code that runs on dismiss can already read
                    // getPickedIndex.
                    pickedIndex = index;
                    dismiss();
                    if (pickerListener != null) {
                        pickerListener.onItemPicked(index);
                    }
                }
            });
            content.addView(row);
        }
        if (confirmListener != null) {
            TextView confirm = row("确定", padding);
            // ARGB colour with full alpha, set after row() so it replaces the default text colour.
            confirm.setTextColor(0xffff5a5f);
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    confirmListener.onConfirm();
                }
            });
            content.addView(confirm);
        }
        setContentView(content);
    }

    /**
     * Shared row style: centred text, equal padding on all sides and a dark text colour given in
     * ARGB.
     */
    private TextView row(String text, int padding) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setPadding(padding, padding, padding, padding);
        row.setTextColor(0xff333333);
        return row;
    }
}
