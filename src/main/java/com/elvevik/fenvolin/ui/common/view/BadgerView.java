/*
 * Red-dot badge text view whose content and size depend on badgeMode: a capped number, a
 * fixed-size dot, or the letter N. setCount sets the text for the current mode and hides the badge
 * when the count is not positive. onMeasure fixes the height from a dimension resource in every
 * listed mode, and the width too in dot mode.
 */
package com.elvevik.fenvolin.ui.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.elvevik.fenvolin.R;

/**
 * Badge for reddot
 */
public class BadgerView extends TextView {

    // 1: number, 2: dot, 3: "N"
    private int badgeMode = 1;

    /**
     * Constructor
     */
    public BadgerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Starts with a count of 0, so a new badge is INVISIBLE but still takes layout space.
        setCount(0);
    }

    /**
     * Constructor
     */
    public BadgerView(Context context) {
        this(context, null);
    }

    /**
     * Constructor
     */
    public BadgerView(Context context, AttributeSet attrs) {
        // Passes R.attr.Badger as the default style attribute, so a theme can style every badge.
        this(context, attrs, R.attr.Badger);
    }

    /**
     * Set the reddot count
     *
     * @param count Reddot count
     */
    public void setCount(int count) {
        if (this.badgeMode == 1) {
            // Counts above 99 are shown as "99"; for example, 150 displays "99".
            setText(count > 99 ? "99" : String.valueOf(count));
        } else if (this.badgeMode == 3) {
            setText("N");
        } else {
            setText("");
        }
        // Visibility depends only on the count in every mode, so mode 3 still needs a positive
        // count to show its "N".
        setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        switch (this.badgeMode) {
            case 1:
            case 3:
                // A spec of 0 means UNSPECIFIED with size 0, so the width wraps the text while the
                // height is fixed to badger_height.
                widthMeasureSpec = 0;
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(getResources().getDimensionPixelSize(R.dimen.badger_height), View.MeasureSpec.EXACTLY);
                break;
            case 2:
                // Dot mode measures as an exact square of badger_dot_diameter; any other mode
                // keeps the parent's specs.
                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(getResources().getDimensionPixelSize(R.dimen.badger_dot_diameter), View.MeasureSpec.EXACTLY);
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(getResources().getDimensionPixelSize(R.dimen.badger_dot_diameter), View.MeasureSpec.EXACTLY);
                break;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
