package com.fenvolin.widget;

import java.util.List;

/** Told which positions of a StaggeredGridView show once its scrolling stops. */
public interface ItemsShownListener {
    void onItemsShown(StaggeredGridView parent, List<Integer> positions);
}
