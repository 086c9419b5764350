/*
 * Walks the rows of a list and sets the follow flag on the FeedImage rows of one user, reporting
 * through a shared one-element array whether anything changed.
 */
package com.elvevik.fenvolin.fragment;

import com.elvevik.fenvolin.model.FeedImage;
import com.elvevik.fenvolin.template.ItemList;

/** Sets the follow state of the rows of one user; changed[0] becomes true when a row changed. */
class FollowStateUpdater implements ItemList.Traverser<Object> {
    private final UserListFragment fragment;
    private final String userId;
    private final boolean followed;
    private final boolean[] changed;

    FollowStateUpdater(UserListFragment fragment, String userId, boolean followed, boolean[] changed) {
        this.fragment = fragment;
        this.userId = userId;
        this.followed = followed;
        this.changed = changed;
    }

    @Override
    public void onItem(Object item) {
        // A row changes only if it is a FeedImage of the same non-null userId whose flag differs.
        // For example, with followed true, a row with followed false is flipped. A row already
        // true is left alone and does not set the flag.
        if (item instanceof FeedImage && userId != null && userId.equals(((FeedImage) item).userId)
                && ((FeedImage) item).followed != followed) {
            ((FeedImage) item).followed = followed;
            // The array is never reset here. The caller starts it at false and reads it after the
            // traversal.
            changed[0] = true;
        }
    }
}
