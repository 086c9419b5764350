/*
 * Keeps a boolean flag and the view's visibility in step: the constructor forces vertical
 * orientation and GONE, and each toggle flips both together.
 */
package com.elvevik.fenvolin.ui.common.view.ExpanableLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A vertical list that is shown or hidden as a whole; it starts collapsed.
 */
public class ExpandableLinearLayout extends LinearLayout {

    /**
     * Starts false to match the GONE set in the constructor.
     */
    private boolean expanded;

    public ExpandableLinearLayout(Context context) {
        this(context, null);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setVisibility(GONE);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void toggle() {
        expanded = !expanded;
        // GONE rather than INVISIBLE, so a collapsed list takes no layout space.
        setVisibility(expanded ? VISIBLE : GONE);
    }
}
