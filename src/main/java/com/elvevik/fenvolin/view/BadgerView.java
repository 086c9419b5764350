/*
 * A badge inside a layout that must contain a TextView with id badgerText. In mode 1 it shows a
 * count, and in any other mode it is an 8dp dot with no text. setNewMark shows the letter N.
 * Visibility follows the count or the mark, so zero or false hides the badge.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.fenvolin.lib.util.DensityUtils;

public class BadgerView extends RelativeLayout {

    private TextView badgeText;

    private int mode = 1;

    public BadgerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        badgeText = (TextView) findViewById(R.id.badgerText);
        // setCount runs before setMode, so it uses the default mode 1.
        setCount(0);
        setMode(1);
    }

    public void setCount(int count) {
        if (mode == 1) {
            // Counts above 99 are shown as 99.
            badgeText.setText(count > 99 ? "99" : String.valueOf(count));
        } else {
            badgeText.setText("");
        }
        badgeText.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    public void setNewMark(boolean isNew) {
        if (isNew) {
            badgeText.setText("N");
        } else {
            badgeText.setText("");
        }
        badgeText.setVisibility(isNew ? VISIBLE : GONE);
    }

    public void setMode(int mode) {
        this.mode = mode;
        updateLayoutParams();
    }

    private void updateLayoutParams() {
        LayoutParams layoutParams = (LayoutParams) badgeText.getLayoutParams();
        if (mode == 1) {
            layoutParams.width = LayoutParams.WRAP_CONTENT;
            // Mode 1 grows with the text at a fixed height; other modes make a square dot.
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.badgerHeight);
        } else {
            layoutParams.width = layoutParams.height = DensityUtils.dipToPx(getContext(), 8.0f);
        }
        badgeText.setLayoutParams(layoutParams);
    }
}
