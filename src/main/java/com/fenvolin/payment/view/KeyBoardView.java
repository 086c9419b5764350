/*
 * Numeric keypad built in code: three rows of keys 1 to 9 and a bottom row with an empty cell, 0
 * and a delete image. Presses go to one KeyListener, which receives either the digit as the key's
 * label text or a delete event. The constructor reads styling attributes before building keys,
 * since each key takes its text color and size from those fields. show, hide and isKeyboardShown
 * switch between VISIBLE and GONE.
 */
package com.fenvolin.payment.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.payment.R;

public class KeyBoardView extends LinearLayout {
    /**
     * Receives digit presses as a string from 0 to 9, and presses on the delete key.
     */
    public interface KeyListener {
        void onDigitClick(View view, String number);

        void onDeleteClick(View view);
    }

    private int keyTextColor;
    private float keyTextSize;

    private KeyListener keyListener;

    /**
     * Can be set at any time, because the click handlers look up the listener on each press; while
     * it is null presses are dropped.
     */
    public void setKeyListener(KeyListener keyListener) {
        this.keyListener = keyListener;
    }

    public KeyBoardView(Context context) {
        this(context, null);
    }

    public KeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        buildKeys(context);
    }

    /**
     * The style argument is not passed on; this delegates to the two-argument constructor.
     */
    public KeyBoardView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    /**
     * Reads key text color, key text size and background color from the PayKeyboardView
     * attributes, with pay_gray02, pay_sp25 and pay_gray07 as defaults; an exception while reading
     * restores all three defaults, and the TypedArray is recycled in every case.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        int defaultKeyTextColor = getResources().getColor(R.color.pay_gray02);
        float defaultKeyTextSize = getResources().getDimension(R.dimen.pay_sp25);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PayKeyboardView);
        int bgColor;
        try {
            keyTextColor = a.getInt(R.styleable.PayKeyboardView_payKeyTextColor, defaultKeyTextColor);
            keyTextSize = a.getDimension(R.styleable.PayKeyboardView_payKeyTextSize, defaultKeyTextSize);
            bgColor = a.getColor(R.styleable.PayKeyboardView_payKeyBackgroundColor, getResources().getColor(R.color.pay_gray07));
        } catch (Exception e) {
            keyTextColor = defaultKeyTextColor;
            keyTextSize = defaultKeyTextSize;
            bgColor = getResources().getColor(R.color.pay_gray07);
        } finally {
            a.recycle();
        }
        setBackgroundColor(bgColor);
    }

    /**
     * Every cell shares one LayoutParams with weight 1 and a left margin, and every row one with a
     * top margin, so cells are equal width and the gaps let the keyboard's background color show
     * between the white keys.
     */
    private void buildKeys(Context context) {
        setOrientation(VERTICAL);
        int lineMargin = getResources().getDimensionPixelSize(R.dimen.pay_split_line_size);

        LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rowParams.setMargins(0, lineMargin, 0, 0);

        LayoutParams textParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        textParams.setMargins(lineMargin, 0, 0, 0);

        // Converting from px to px leaves the value unchanged, so the vertical padding equals the
        // pixel size of pay_dp12.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.pay_dp12), getResources().getDisplayMetrics());
        int buttonIndex = 0;
        for (int i = 0; i < 4; i++) {
            LinearLayout rowLayout = new LinearLayout(context);
            rowLayout.setLayoutParams(rowParams);
            rowLayout.setOrientation(HORIZONTAL);
            rowLayout.setGravity(Gravity.CENTER);
            addView(rowLayout);
            if (i < 3) {
                int end = (i + 1) * 3;
                // buttonIndex carries over between rows and is incremented before labeling, so row
                // 0 gets 1 to 3, row 1 gets 4 to 6 and row 2 gets 7 to 9.
                while (buttonIndex < end) {
                    TextView textView = createKeyView(context, textParams, padding);
                    buttonIndex++;
                    textView.setText(String.valueOf(buttonIndex));
                    rowLayout.addView(textView);
                }
            } else {
                // A blank cell with no click listener keeps 0 in the middle column.
                TextView blank = new TextView(context);
                blank.setLayoutParams(textParams);
                blank.setBackgroundResource(R.color.pay_trans);
                rowLayout.addView(blank);

                TextView zero = createKeyView(context, textParams, padding);
                zero.setText("0");
                rowLayout.addView(zero);

                ImageView delete = new ImageView(context);
                delete.setLayoutParams(textParams);
                delete.setImageResource(R.mipmap.pay_keyboard_delete);
                rowLayout.addView(delete);
                delete.setOnClickListener(deleteClickListener);
            }
        }
    }

    private TextView createKeyView(Context context, ViewGroup.LayoutParams textParams, int padding) {
        TextView keyView = new TextView(context);
        keyView.setPadding(0, padding, 0, padding);
        keyView.setBackgroundResource(R.color.pay_white);
        keyView.setTextColor(keyTextColor);
        keyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, keyTextSize);
        keyView.setLayoutParams(textParams);
        keyView.setGravity(Gravity.CENTER);
        keyView.setOnClickListener(digitClickListener);
        return keyView;
    }

    /**
     * Instance fields are set before the constructor body calls buildKeys, so both listeners are
     * already non-null when they are attached to the keys.
     */
    private final OnClickListener digitClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (keyListener != null) {
                // The digit comes from the key's label, so relabeling a key changes what is
                // reported.
                keyListener.onDigitClick(v, ((TextView) v).getText().toString());
            }
        }

    };

    private final OnClickListener deleteClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (keyListener != null) {
                keyListener.onDeleteClick(v);
            }
        }

    };

    public boolean isKeyboardShown() {
        return getVisibility() == VISIBLE;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * GONE frees the layout space; isKeyboardShown reports false for GONE and INVISIBLE alike.
     */
    public void hide() {
        setVisibility(GONE);
    }

}
