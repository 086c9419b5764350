package com.fenvolin.weishop.activity;

import android.view.ViewTreeObserver;

/** Once the voice row is laid out, shows the one-time prompt (popup) about re-recording it. */
class PromptLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final EditWeiShopActivity activity;

    PromptLayoutListener(EditWeiShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.placeholderView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        activity.showPopupMenu();
    }
}
