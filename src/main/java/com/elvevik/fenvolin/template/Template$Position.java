/*
 * Serializable holder for a list's scroll state: the scroll offset, the index of the first visible
 * item and that item's top coordinate. They are kept as public int fields so the position can be
 * saved and restored.
 */
package com.elvevik.fenvolin.template;

import com.android.internal.util.Predicate;

import java.io.Serializable;

/**
 * 表示列表滑动的位置
 */
public class Template$Position implements Serializable {
    private static final long serialVersionUID = -5283135464163934093L;

    /**
     * scrollValue:列表中top view的位置信息 firstVisiblePosition:视窗中第一个可见item的位置
     * firstVisibleTop:第一个可见的item的top位置
     */
    public int scrollValue;
    public int firstVisiblePosition;
    public int firstVisibleTop;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
}
