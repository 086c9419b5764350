package com.elvevik.fenvolin.view;

import android.widget.PopupWindow;

/** The spinner is no longer shown as open once its popup went away. */
class PopupDismissListener implements PopupWindow.OnDismissListener {

    private final CustomSpinner spinner;

    PopupDismissListener(CustomSpinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onDismiss() {
        spinner.setSelected(false);
    }
}
