package com.elvevik.fenvolin.view;

import android.view.View;

/**
 * The group header SuspendExpandableListView keeps pinned at its top: the view, the group object
 * it shows and how far the next group pushes it up.
 */
class HeaderHolder {
    View view;
    Object group;
    int offset;
}
