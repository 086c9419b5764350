package com.fenvolin.lib.im.ui;

/**
 * After sending: the list shows the new message at its end.
 */
class RefreshAfterSendTask implements Runnable {
    private final ChatFragment fragment;

    RefreshAfterSendTask(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.adapter == null) {
            return;
        }
        fragment.adapter.notifyDataSetChanged();
        fragment.autoScroll = true;
        fragment.listView.setSelection(fragment.listView.getCount() - 1);
    }
}
