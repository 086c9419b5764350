/*
 * Listens on a RecyclerView and, when the user begins dragging the list by finger, asks the input
 * method manager to hide the keyboard tied to the activity's focused view.
 */
package com.elvevik.fenvolin.ui.details.base;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Closes the soft keyboard of the details page once the reader starts dragging its list.
 */
public class DetailsScrollListener extends RecyclerView.OnScrollListener {
    private final Activity activity;

    public DetailsScrollListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only the switch into a user drag counts, so idle and settling states pass through. When
        // no view holds focus nothing happens, because the window token comes from the focused
        // view.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            View focus = activity.getCurrentFocus();
            if (focus != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }
}
