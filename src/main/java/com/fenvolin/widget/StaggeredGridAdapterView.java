package com.fenvolin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

/**
 * The columns of a StaggeredGridView: a grid of its adapter's items.
 */
public class StaggeredGridAdapterView extends GridView {

    public StaggeredGridAdapterView(Context context) {
        super(context);
    }

    public StaggeredGridAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Positions of the items now on screen, first to last. */
    public List<Integer> getVisiblePositions() {
        List<Integer> positions = new ArrayList<Integer>();
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            positions.add(first + i);
        }
        return positions;
    }
}
