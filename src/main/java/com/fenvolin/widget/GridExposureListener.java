package com.fenvolin.widget;

import java.util.List;

/** Told which positions of a StaggeredGridView were exposed (visible) to the user. */
public interface GridExposureListener {
    void onGridItemsExposed(StaggeredGridView view, List<Integer> exposedIndexes);
}
