package com.fenvolin.lib.im.ui;

import android.view.View;

/**
 * Told when the check mark of a picker cell is tapped.
 */
public interface OnImageItemClickListener {
    void onItemClick(View view, int position);
}
