/*
 * Finds a view's item position at a chosen adapter level. It climbs the view's parents to the
 * nearest RecyclerView or AdapterView and takes the position and adapter there. It then descends
 * through AdapterWrapper layers, converting the position at each step. With the public
 * constructor, index picks the level: 0 is the outermost adapter, 1 is the one it wraps, and so
 * on, while a negative index gives the innermost level.
 */
package com.jalnelix.ui.wrapper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;

public class PositionResolver {
    private Object target;
    private String className;
    private int index;

    /**
     * A target adapter, matched by identity, or a class-name filter can also pick the level; the
     * public constructor leaves both null.
     */
    private PositionResolver(Object target, Class clazz, int index) {
        this.target = target;
        this.className = clazz == null ? null : clazz.getName();
        this.index = index;
    }

    public PositionResolver(int index) {
        this(null, null, index);
    }

    /**
     * 找到指定 Adapter 在 AdapterView 中的 Position,
     * 如果 result == -1 说明没找到, 那么可以
     * 使用 getPositionForView() 作为一个尝试性的方案
     *
     * @param view 传入此 view，通过查找父View来找到 AdapterView
     * @return 目标 Adapter 在 AdapterView 中的 position
     */
    public int findPosition(final View view) {
        int position = -1;
        Object adapter = null;
        View itor = view;
        // Stops at the first RecyclerView or AdapterView ancestor. Reaching a parent that is not a
        // View leaves the position at -1.
        while (itor != null) {
            ViewParent parent = itor.getParent();
            if (parent instanceof RecyclerView) {
                position = ((RecyclerView) parent).getChildAdapterPosition(itor);
                adapter = ((RecyclerView) parent).getAdapter();
                if (position == -1 || adapter == null) {
                    position = -1;
                }
                itor = null;
            } else if (parent instanceof AdapterView) {
                position = ((AdapterView) parent).getPositionForView(itor);
                adapter = ((AdapterView) parent).getAdapter();
                if (position == -1 || adapter == null) {
                    position = -1;
                }
                itor = null;
            } else if (parent instanceof View) {
                itor = (View) parent;
            } else {
                itor = null;
            }
        }
        // Number of matching levels still to skip before a position is returned.
        int countdown = 0;
        if (target == null) {
            countdown = index;
        }
        // Example with index 1 and a RecyclerWrapper around an inner adapter: outer position 3
        // drops countdown to 0 and descends to inner position 3, which is returned. With index 2,
        // the inner adapter is not a wrapper, so the result is -1.
        while (position != -1 && adapter != null) {
            if (target != null) {
                if (target == adapter) {
                    return position;
                }
            } else if (className == null || className.equals(adapter.getClass().getName())) {
                if (countdown == 0) {
                    return position;
                }
                countdown--;
            }
            if (adapter instanceof AdapterWrapper) {
                position = ((AdapterWrapper) adapter).getWrappedPosition(position);
                adapter = ((AdapterWrapper) adapter).getWrappedAdapter();
            } else if (countdown < 0) {
                adapter = null;
            } else {
                position = -1;
            }
        }
        return position;
    }
}
