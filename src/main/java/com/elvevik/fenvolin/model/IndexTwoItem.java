/*
 * Index item that packs two IndexItems, left and right, into one entry.
 */
package com.elvevik.fenvolin.model;

import com.elvevik.fenvolin.page.index.model.IndexItem;

public class IndexTwoItem extends IndexItem{

    private IndexItem leftItem;
    private IndexItem rightItem;

    /**
     * Both ids return an empty string, never null, whatever the two halves hold.
     */
    public String getId() {
        return "";
    }

    public String getItemId() {
        return "";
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
