/*
 * Packs two IndexItem entries into one row so a list can hold a pair as a single IndexItem. Each
 * side is a plain reference that stays null until set, and either side could itself be another
 * pair.
 */
package com.elvevik.fenvolin.page.index.model;

import com.android.internal.util.Predicate;

public class IndexTwoItem extends IndexItem {
    private IndexItem leftItem;
    private IndexItem rightItem;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public IndexItem getLeftItem() {
        return leftItem;
    }

    public void setLeftItem(IndexItem leftItem) {
        this.leftItem = leftItem;
    }

    public IndexItem getRightItem() {
        return rightItem;
    }

    public void setRightItem(IndexItem rightItem) {
        this.rightItem = rightItem;
    }
}
