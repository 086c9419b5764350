package com.fenvolin.weishop.activity;

import android.view.View;
import android.widget.PopupWindow;

/** The prompt popup closed: the page is no longer dimmed. */
class PopupDismissListener implements PopupWindow.OnDismissListener {

    private final EditWeiShopActivity activity;

    PopupDismissListener(EditWeiShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.dimView.setVisibility(View.GONE);
    }
}
