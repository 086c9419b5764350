package com.fenvolin.lib.im.ui;

/**
 * Shows the conversation's current messages, following the newest when the list is at its end.
 */
class RefreshTask implements Runnable {
    private final ChatFragment fragment;

    RefreshTask(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.adapter == null) {
            return;
        }
        fragment.adapter.notifyDataSetChanged();
        if (fragment.autoScroll) {
            fragment.listView.setSelection(fragment.listView.getCount() - 1);
        }
    }
}
