/*
 * Deletes the FeedItem captured at construction when its dialog button is clicked.
 */
package com.elvevik.fenvolin.fragment;

import android.content.DialogInterface;

import com.elvevik.fenvolin.model.FeedItem;

/** Confirming the delete question deletes the post. */
class DeleteClickListener implements DialogInterface.OnClickListener {
    private final BaseFeedListFragment fragment;
    private final FeedItem item;

    DeleteClickListener(BaseFeedListFragment fragment, FeedItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index is ignored, so any dialog button given this listener deletes the item.
        fragment.deleteConfirmed(item);
    }
}
