package com.fenvolin.lib.im.ui;

/**
 * Scrolls the picker grid to its last cell once it is laid out.
 */
class ScrollToBottomTask implements Runnable {
    private final ChooseImageActivity activity;

    ScrollToBottomTask(ChooseImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.imageGrid.setSelection(activity.imageAdapter.getCount() - 1);
    }
}
