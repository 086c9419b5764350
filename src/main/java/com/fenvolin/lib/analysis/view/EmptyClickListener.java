package com.fenvolin.lib.analysis.view;

import android.view.View;

/**
 * Click listener that ignores clicks.
 */
class EmptyClickListener implements View.OnClickListener {
    /**
     * Clicks are accepted and ignored; no state changes.
     */
    @Override
    public void onClick(View v) {}
}
