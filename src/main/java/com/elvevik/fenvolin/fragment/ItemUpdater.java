package com.elvevik.fenvolin.fragment;

import com.elvevik.fenvolin.model.FeedItem;
import com.elvevik.fenvolin.template.ItemList;

/**
 * Sets one state on the feed items it concerns: key is a post id (praised) or an author's user
 * id (followed). flag[0] becomes true when an item changed.
 */
class ItemUpdater implements ItemList.Traverser<Object> {
    private final BaseFeedListFragment fragment;
    private final String key;
    private final boolean state;
    private final boolean[] flag;

    ItemUpdater(BaseFeedListFragment fragment, String key, boolean state, boolean[] flag) {
        this.fragment = fragment;
        this.key = key;
        this.state = state;
        this.flag = flag;
    }

    @Override
    public void onItem(Object object) {
        if (!(object instanceof FeedItem) || key == null) {
            return;
        }
        FeedItem item = (FeedItem) object;
        if (key.equals(item.id) && item.praised != state) {
            item.praised = state;
            flag[0] = true;
        }
        if (key.equals(item.userId) && item.followed != state) {
            item.followed = state;
            flag[0] = true;
        }
    }
}
