/*
 * Passes a row's delete tap from the adapter to the list activity's confirmDelete, with the same
 * position.
 */
package com.fenvolin.lib.im.ui.shortcut;

/**
 * A row's delete button asks before deleting.
 */
class AdapterListener implements ShortCutMessageAdapter.Listener {
    private final ShortCutMessageListActivity activity;

    AdapterListener(ShortCutMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete(int position) {
        activity.confirmDelete(position);
    }
}
