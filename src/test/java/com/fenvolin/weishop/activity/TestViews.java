/*
 * Searches a view tree depth-first for the first TextView whose text equals a given string, for
 * views that tests cannot look up by id.
 */
package com.fenvolin.weishop.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finds the shown view of a text in a view tree. */
class TestViews {

    /**
     * The root is checked before its children, and children are searched in index order, so the
     * first match wins; the result is null when nothing matches.
     */
    static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
