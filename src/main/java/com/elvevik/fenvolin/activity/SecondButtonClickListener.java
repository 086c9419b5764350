/*
 * Starts MainActivity with CLEAR_TOP, which removes the screens above it when it is already in the
 * task, then finishes the result screen so it does not stay behind.
 */
package com.elvevik.fenvolin.activity;

import android.content.Intent;
import android.view.View;

/** The result screen's second button: back to the main tabs. */
class SecondButtonClickListener implements View.OnClickListener {

    private final PayResultActivity activity;

    SecondButtonClickListener(PayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
